/*
 * Empty reply to a guild boss summon under code 0x5624; it has no fields, and only its message
 * code bytes go to the superclass.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 召唤公会Boss返回(0x5624):召唤公会Boss返回<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class CallConsortiaBossOk extends AbstractData {
	public CallConsortiaBossOk(int mid, int sid) {
		super((byte) 0x56, (byte) 0x24, mid, sid);
	}

	public CallConsortiaBossOk() {
		super((byte) 0x56, (byte) 0x24);
	}
}
