/*
 * Names an applicant and a refuse-or-accept choice under 27/52.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 好友关系 - 返回双修
 */
public class ApproveShuangXiu extends AbstractData {

	private int playerId;// 申请双修人的id
	/**
	 * A new instance holds 0, which means refuse, so an answer sent without setOpType declines.
	 */
	private byte opType; // 0--拒绝，1--接受

	public ApproveShuangXiu(int sessionId, int serial){
		super((byte) 27, (byte) 52, sessionId, serial);
	}

	public ApproveShuangXiu() {
		super((byte) 27, (byte) 52);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public byte getOpType() {
		return opType;
	}

	public void setOpType(byte opType) {
		this.opType = opType;
	}

}
