/*
 * Carries five ints: the ranked player's server and id, the asking player's id, a rank and a
 * count. It passes the byte pair 63 and 46 to AbstractData. In the matching CrossPlayerInfoOk,
 * under 63 and 47, serverId and targetId are documented as the asking server and the asking
 * player, not the ranked player.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

/**
 * Asks the server of a ranked player for the player's info.
 */
public class CrossPlayerInfo extends AbstractData {

	/** 被查询玩家所在服务器Id */
	private int serverId;
	/** 被查询玩家Id */
	private int targetId;
	/** 请求玩家Id */
	private int playerId;
	/** 排行 */
	private int rank;
	/** 膜拜次数 */
	private int times;

	public CrossPlayerInfo(int sessionId, int serial) {
		super((byte) 63, (byte) 46, sessionId, serial);
	}

	public CrossPlayerInfo() {
		super((byte) 63, (byte) 46);
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getTargetId() {
		return targetId;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}
}
