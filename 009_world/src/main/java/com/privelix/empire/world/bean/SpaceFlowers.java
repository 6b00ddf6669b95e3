/*
 * Unmapped record of one flower gift: the player id, the flowers id and a send time held as an int
 * rather than a date object.
 */
package com.privelix.empire.world.bean;

public class SpaceFlowers {

	private int playerId;
	private int sendTime;

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getSendTime() {
		return sendTime;
	}

	public void setSendTime(int sendTime) {
		this.sendTime = sendTime;
	}

	private int flowersId;

	public int getFlowersId() {
		return flowersId;
	}

	public void setFlowersId(int flowersId) {
		this.flowersId = flowersId;
	}
}
