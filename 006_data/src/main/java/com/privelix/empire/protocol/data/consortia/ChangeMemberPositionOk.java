/*
 * Empty reply to a member position change under code 0x5612; it has no fields, and only its code
 * bytes reach the superclass.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 改变成员职位返回(0x5612):<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class ChangeMemberPositionOk extends AbstractData {

	public ChangeMemberPositionOk(int mid, int sid) {
		super((byte) 0x56, (byte) 0x12, mid, sid);
	}

	public ChangeMemberPositionOk() {
		super((byte) 0x56, (byte) 0x12);
	}
}
