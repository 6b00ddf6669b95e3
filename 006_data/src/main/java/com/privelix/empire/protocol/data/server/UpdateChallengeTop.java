/*
 * Message data object, tagged with the byte pair 1 and 104 for AbstractData, that names one player
 * by area id and player id. It also carries an amount of score to add.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class UpdateChallengeTop extends AbstractData {

	public UpdateChallengeTop(int priority
			, int encrypt) {
		super((byte)1, (byte)104, priority, encrypt);
	}

	public UpdateChallengeTop(){
		super((byte)1, (byte)104);
	}

	
	/**
	 * 区域id
	 */
	private int areaId;
	
	/**
	 * 玩家id
	 */
	private int playerId;
	
	/**
	 * 增加的积分
	 */
	private int addScore;
	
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
	
	/**
	 * 获取addScore
	 * @return addScore
	 */
	public int getAddScore() {
		return this.addScore;
	}
	
	/**
	 * 设置addScore
	 */
	public void setAddScore(int addScore) {
		// Stores the amount as given; nothing here limits its range, so zero and negative values
		// pass through unchanged.
		this.addScore = addScore;
	}

}
