/*
 * Request carrying two ints, id and targetPlayerId, each set and read separately. With the no-arg
 * constructor both are 0 until their setters run.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求掠夺打工奖励
 * 
 */
public class StealWorkReward extends AbstractData {
	private int id;// 建筑服务器id
	private int targetPlayerId;// 目标玩家id
	public StealWorkReward(int packetId, int dataSn) {
		super((byte) 26, (byte) 53, packetId, dataSn);
	}

	public StealWorkReward() {
		super((byte) 26, (byte) 53);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTargetPlayerId() {
		return targetPlayerId;
	}

	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}
}
