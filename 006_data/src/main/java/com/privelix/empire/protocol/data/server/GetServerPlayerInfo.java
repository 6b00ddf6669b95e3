/*
 * Message data object, tagged with the byte pair 1 and 102 for AbstractData, that names one player
 * by area id and player id. It also carries a flag for whether that player is a robot.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class GetServerPlayerInfo extends AbstractData {

	public GetServerPlayerInfo(int priority
			, int encrypt) {
		super((byte)1, (byte)102, priority, encrypt);
	}

	public GetServerPlayerInfo(){
		super((byte)1, (byte)102);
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
	 * 是否机器人
	 */
	private boolean isRobot;
	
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
	 * 获取isRobot
	 * @return isRobot
	 */
	public boolean getIsRobot() {
		// Returns false unless setIsRobot(true) was called, since the boolean field defaults to
		// false.
		return this.isRobot;
	}
	
	/**
	 * 设置isRobot
	 */
	public void setIsRobot(boolean isRobot) {
		this.isRobot = isRobot;
	}

}
