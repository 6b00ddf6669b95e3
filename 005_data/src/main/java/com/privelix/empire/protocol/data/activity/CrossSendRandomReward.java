package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * Names the drawn winner of a completed crowdfunding round to every server.
 */
public class CrossSendRandomReward extends AbstractData {

	/** 中奖玩家Id */
	private int playerId;
	/** 众筹配置Id */
	private int configId;

	/**
	 * Module 107, command 132, which the cast stores as -124. Keep this pair equal in both
	 * constructors.
	 */
	public CrossSendRandomReward(int sessionId, int serial) {
		super((byte) 107, (byte) 132, sessionId, serial);
	}

	public CrossSendRandomReward() {
		super((byte) 107, (byte) 132);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getConfigId() {
		return configId;
	}

	public void setConfigId(int configId) {
		this.configId = configId;
	}
}
