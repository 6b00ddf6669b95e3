/*
 * Protocol data object carrying the giver's playerId and serverId, itemId, num and targetPlayerId
 * as in CrossGiveFlower, plus a boolean result, under byte pair 107 and 130. It has no playerName
 * or targetServerId.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * The receiving server's answer to CrossGiveFlower, relayed to the giver's server.
 */
public class CrossGiveFlowerOk extends AbstractData {

	/** 送花玩家Id */
	private int playerId;
	/** 送花玩家所在服务器Id */
	private int serverId;
	/** 花的道具Id */
	private int itemId;
	/** 数量 */
	private int num;
	/** 是否成功 */
	private boolean result;
	/** 收花玩家Id */
	private int targetPlayerId;

	public CrossGiveFlowerOk(int sessionId, int serial) {
		super((byte) 107, (byte) 130, sessionId, serial);
	}

	public CrossGiveFlowerOk() {
		super((byte) 107, (byte) 130);
	}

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

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * Getter for a boolean, hence the is prefix; result reads false until setResult(true) runs, so
	 * an object never given a result reads as unsuccessful.
	 */
	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public int getTargetPlayerId() {
		return targetPlayerId;
	}

	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}
}
