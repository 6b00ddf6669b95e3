/*
 * Returns a hero-team lookup to the requesting server under the pair 120, 92. serverId and
 * playerId identify the asker, searchType carries the request kind, and infoData holds an already
 * serialized SearchTeamOk.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

/**
 * The hero team (a SearchTeamOk message as bytes), back to the asking server.
 */
public class CrossSearchHeroTeamOk extends AbstractData {

	/** 请求方服务器Id */
	private int serverId;
	/** 请求玩家Id */
	private int playerId;
	/** 0玩家查询 1服务器查询 */
	private int searchType;
	/** SearchTeamOk的数据 */
	private byte[] infoData;

	public CrossSearchHeroTeamOk(int sessionId, int serial) {
		super((byte) 120, (byte) 92, sessionId, serial);
	}

	public CrossSearchHeroTeamOk() {
		super((byte) 120, (byte) 92);
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getSearchType() {
		return searchType;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	/**
	 * Returns the stored byte array itself, so a caller that changes it alters this object's
	 * payload.
	 */
	public byte[] getInfoData() {
		return infoData;
	}

	public void setInfoData(byte[] infoData) {
		this.infoData = infoData;
	}
}
