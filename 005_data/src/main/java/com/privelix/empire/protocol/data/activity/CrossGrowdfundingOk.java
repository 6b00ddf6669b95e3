/*
 * Protocol data object with a byte result code, playerId, configId, a byte joined flag and two
 * counts, num and num0, under byte pair 107 and 131.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * The result of a crowdfunding contribution (CrossGrowdfunding).
 */
public class CrossGrowdfundingOk extends AbstractData {

	/** 0成功 1配置表不存在 2该档已经参与过了 */
	private byte result;
	/** 玩家Id */
	private int playerId;
	/** 众筹配置Id */
	private int configId;
	/** 之前是否参与过 */
	private byte joined;
	/** 实际参与数量 */
	private int num;
	/** 请求的数量 */
	private int num0;

	public CrossGrowdfundingOk(int sessionId, int serial) {
		super((byte) 107, (byte) 131, sessionId, serial);
	}

	public CrossGrowdfundingOk() {
		super((byte) 107, (byte) 131);
	}

	/**
	 * result is a byte that reads 0 until set, the same value as the first listed code.
	 */
	public byte getResult() {
		return result;
	}

	public void setResult(byte result) {
		this.result = result;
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

	public byte getJoined() {
		return joined;
	}

	public void setJoined(byte joined) {
		this.joined = joined;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * num0 is kept apart from num; nothing here requires num to be at most num0.
	 */
	public int getNum0() {
		return num0;
	}

	public void setNum0(int num0) {
		this.num0 = num0;
	}
}
