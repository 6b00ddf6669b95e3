/*
 * Cross-server request that names two players, each with the id of the server that holds them. The
 * fields come in pairs, playerId with playerServerId and targetPlayerId with targetServerId.
 * Setting an id without its server leaves that server id at 0, so each pair should be filled
 * together.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取跨服小屋信息
 * 只适用于获取非本服的伴侣对方信息
 * 
 */
public class GetCrossHouseInfo extends AbstractData{
	/**
	 * 玩家A的信息
	 */
	private int playerId;
	/**
	 * 玩家A的服务器Id
	 */
	private int playerServerId;
	
	/**
	 * 目标Playerid
	 */
	private int targetPlayerId;
	/**
	 * 玩家B的服务器Id
	 */
	private int targetServerId;
	
	public GetCrossHouseInfo(int sid, int tail){
		super((byte) 84, (byte) 59, sid ,tail);
	}
	
	public GetCrossHouseInfo(){
		super((byte) 84, (byte) 59);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getPlayerServerId() {
		return playerServerId;
	}

	public void setPlayerServerId(int playerServerId) {
		this.playerServerId = playerServerId;
	}

	public int getTargetPlayerId() {
		return targetPlayerId;
	}

	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}

	public int getTargetServerId() {
		return targetServerId;
	}

	public void setTargetServerId(int targetServerId) {
		this.targetServerId = targetServerId;
	}
	
}
