/*
 * Uses the same three field names as CrossAddFriend, but the field comments give the roles the
 * other way round: here playerId is the approving side and the target is the requester. The
 * constructors pass the bytes 27 and 56 to AbstractData.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 跨服好友已满：通知请求方服务器删除之前的申请
 */
public class CrossDeleteApproveFriend extends AbstractData {

	private int playerId;// 同意方玩家ID
	private int targetId;// 请求方玩家ID
	private int targetServerId;// 请求方服务器ID

	public CrossDeleteApproveFriend(int sessionId, int serial) {
		super((byte) 27, (byte) 56, sessionId, serial);
	}

	public CrossDeleteApproveFriend() {
		super((byte) 27, (byte) 56);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getTargetId() {
		return targetId;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	public int getTargetServerId() {
		return targetServerId;
	}

	public void setTargetServerId(int targetServerId) {
		this.targetServerId = targetServerId;
	}

}
