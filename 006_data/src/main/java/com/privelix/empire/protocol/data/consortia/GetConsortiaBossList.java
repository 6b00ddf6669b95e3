/*
 * Empty request for the guild boss list under code 0x561f; it has no fields, and its message code
 * is its whole content.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 公会Boss列表(0x561f):公会Boss列表<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class GetConsortiaBossList extends AbstractData {

	public GetConsortiaBossList(int mid, int sid) {
		super((byte) 0x56, (byte) 0x1f, mid, sid);
	}

	public GetConsortiaBossList() {
		super((byte) 0x56, (byte) 0x1f);
	}
}
