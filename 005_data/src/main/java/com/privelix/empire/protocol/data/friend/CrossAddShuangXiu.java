/*
 * Carries a server id and the ids of the two players, all ints. Unlike CrossAddFriend, the server
 * id is declared first and named serverId. The constructors pass the bytes 27 and 57 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 跨服请求双修：转发到被请求玩家的服务器
 */
public class CrossAddShuangXiu extends AbstractData {

	private int serverId;// 被请求玩家服务器ID
	private int fromPlayerId;// 申请玩家ID
	private int toPlayerId;// 被请求玩家ID

	public CrossAddShuangXiu(int sessionId, int serial) {
		super((byte) 27, (byte) 57, sessionId, serial);
	}

	public CrossAddShuangXiu() {
		super((byte) 27, (byte) 57);
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getFromPlayerId() {
		return fromPlayerId;
	}

	public void setFromPlayerId(int fromPlayerId) {
		this.fromPlayerId = fromPlayerId;
	}

	public int getToPlayerId() {
		return toPlayerId;
	}

	public void setToPlayerId(int toPlayerId) {
		this.toPlayerId = toPlayerId;
	}

}
