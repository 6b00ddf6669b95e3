/*
 * Carries three int ids for the request, with getters and setters, and no checks on them. Its
 * subtype 54 is the lowest of the cross-server classes, which use 54 to 58 under the byte 27.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 跨服添加好友：申请转发到被申请玩家的服务器
 */
public class CrossAddFriend extends AbstractData {

	private int playerId;// 请求玩家ID
	private int targetId;// 被请求玩家ID
	private int targetServerId;// 被请求玩家服务器ID

	/**
	 * Passes the session id and serial to AbstractData after 27 and 54.
	 */
	public CrossAddFriend(int sessionId, int serial) {
		super((byte) 27, (byte) 54, sessionId, serial);
	}

	public CrossAddFriend() {
		super((byte) 27, (byte) 54);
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
