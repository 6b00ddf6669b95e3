/*
 * Message data object, tagged with the byte pair 1 and 106 for AbstractData, that names one player
 * by area id and player id.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class GetChallengeTopDataList extends AbstractData {

	public GetChallengeTopDataList(int priority
			, int encrypt) {
		super((byte)1, (byte)106, priority, encrypt);
	}

	public GetChallengeTopDataList(){
		super((byte)1, (byte)106);
	}

	
	/**
	 * 请求的区域id
	 */
	private int areaId;
	
	/**
	 * 请求的玩家id
	 */
	private int playerId;
	
	/**
	 * 获取areaId
	 * @return areaId
	 */
	public int getAreaId() {
		return this.areaId;
	}
	
	/**
	 * 设置areaId
	 */
	public void setAreaId(int areaId) {
		// Area id and player id are used together to name the player, and both default to 0 if
		// left unset.
		this.areaId = areaId;
	}
	
	/**
	 * 获取playerId
	 * @return playerId
	 */
	public int getPlayerId() {
		return this.playerId;
	}
	
	/**
	 * 设置playerId
	 */
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

}
