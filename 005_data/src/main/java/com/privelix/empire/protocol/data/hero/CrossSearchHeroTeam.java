/*
 * Packs the lookup for one hero team held on another server. teamId and serverId name the team,
 * nowServerId and playerId name who asked, and searchType tells player requests from server
 * requests. CrossSearchHeroTeamOk has matching serverId, playerId and searchType fields for the
 * reply.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

/**
 * Asks the server of a hero team for the team.
 */
public class CrossSearchHeroTeam extends AbstractData {

	/** 请求玩家Id, 0是服务器自己查询 */
	private int playerId;
	/** 战队所在服务器Id */
	private int serverId;
	/** 请求方服务器Id */
	private int nowServerId;
	/** 战队Id */
	private int teamId;
	/** 0玩家查询 1服务器查询 */
	private int searchType;

	public CrossSearchHeroTeam(int sessionId, int serial) {
		super((byte) 120, (byte) 91, sessionId, serial);
	}

	public CrossSearchHeroTeam() {
		super((byte) 120, (byte) 91);
	}

	/**
	 * Since 0 means the server queried by itself, a playerId left unset reads as a server query.
	 */
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getNowServerId() {
		return nowServerId;
	}

	public void setNowServerId(int nowServerId) {
		this.nowServerId = nowServerId;
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	/**
	 * The default 0 means a player query, so a server request has to set 1 explicitly.
	 */
	public int getSearchType() {
		return searchType;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}
}
