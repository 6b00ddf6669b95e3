/*
 * Request under codes 111 and 5 to worship the player given by playerId on the ranking chosen by
 * rankType; WorshipOK replies under 111 and 6.
 */
package com.privelix.empire.protocol.data.rank;

import com.privelix.protocol.data.AbstractData;

/**
 * 膜拜
 */
public class Worship extends AbstractData {
	/**
	 * 0表示累计生命排行榜，1表示累计势力排名，2表示角色等级排名,3表示武力排行榜
	 */
	private byte rankType;
	/** 玩家ID */
	private int playerId;

	public Worship(int sessionID, int packetID) {
		super((byte) 111, (byte) 5, sessionID,
				packetID);
	}

	public Worship() {
		super((byte) 111, (byte) 5);
	}

	public byte getRankType() {
		return rankType;
	}

	public void setRankType(byte rankType) {
		this.rankType = rankType;
	}

	public int getPlayerId() {
		return playerId;
	}

	/**
	 * playerId stays 0 until this setter runs.
	 */
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
