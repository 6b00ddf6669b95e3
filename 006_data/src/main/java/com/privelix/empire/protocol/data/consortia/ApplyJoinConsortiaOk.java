/*
 * Reply to a join request under code 0x5606, holding one flag for whether the player joins
 * automatically. The three-argument constructor sets the flag at creation; the other two leave it
 * false until setIsAutoJoinConsortia runs.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 申请加入公会返回(0x5606):申请加入公会返回<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class ApplyJoinConsortiaOk extends AbstractData {
	// 是否自动加入公会
	private boolean isAutoJoinConsortia;

	public ApplyJoinConsortiaOk(int mid, int sid) {
		super((byte) 0x56, (byte) 0x06, mid, sid);
	}

	/**
	 * Passes the same code bytes as the two-argument form, then sets the flag, so a single call
	 * builds the whole reply.
	 */
	public ApplyJoinConsortiaOk(int mid, int sid, boolean isAutoJoinConsortia) {
		super((byte) 0x56, (byte) 0x06, mid, sid);
		this.isAutoJoinConsortia = isAutoJoinConsortia;
	}

	public ApplyJoinConsortiaOk() {
		super((byte) 0x56, (byte) 0x06);
	}

	/**
	 * 是否要自动加入公会
	 *
	 * @return
	 */
	public boolean getIsAutoJoinConsortia() {
		return isAutoJoinConsortia;
	}

	/**
	 * 是否要自动加入公会
	 *
	 * @param isAutoJoinConsortia
	 */
	public void setIsAutoJoinConsortia(boolean isAutoJoinConsortia) {
		this.isAutoJoinConsortia = isAutoJoinConsortia;
	}
}
