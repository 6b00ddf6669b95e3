/*
 * Empty request to check the guild boss under code 0x5627; its message code is its whole content.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 检测公会Boss(0x5627):检测公会Boss<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class CheckConsortiaBoss extends AbstractData {

	public CheckConsortiaBoss(int mid, int sid) {
		super((byte) 0x56, (byte) 0x27, mid, sid);
	}

	public CheckConsortiaBoss() {
		super((byte) 0x56, (byte) 0x27);
	}

}
