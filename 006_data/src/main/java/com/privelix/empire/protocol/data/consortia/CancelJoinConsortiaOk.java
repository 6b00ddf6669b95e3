/*
 * Reply to cancelling a join request under code 0x5634, carrying one player status int. The
 * three-argument constructor fills it; the others leave it at 0.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 取消申请返回(0x5634):取消申请返回<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class CancelJoinConsortiaOk extends AbstractData {

	/**
	 * Any int is stored and returned as given; no value is checked.
	 */
	private int playerApprovalStatus;//玩家状态


	/**
	 * 玩家状态
	 * @return
	 */
	public int getPlayerApprovalStatus() {
		return playerApprovalStatus;
	}

	/**
	 * 玩家状态
	 * @param playerApprovalStatus
	 */
	public void setPlayerApprovalStatus(int playerApprovalStatus) {
		this.playerApprovalStatus = playerApprovalStatus;
	}

	/**
	 * Same code bytes as the two-argument form, with the status also set in the same call.
	 */
	public CancelJoinConsortiaOk(int mid, int sid,int playerApprovalStatus) {
		super((byte) 0x56, (byte) 0x34, mid, sid);
		this.playerApprovalStatus = playerApprovalStatus;
	}

	public CancelJoinConsortiaOk(int mid, int sid) {
		super((byte) 0x56, (byte) 0x34, mid, sid);
	}

	public CancelJoinConsortiaOk() {
		super((byte) 0x56, (byte) 0x34);
	}
}
