/*
 * Message holding five ints: the player, the target player and server, a result and
 * getSpaceGiftTimes. All five are 0 until set, and both constructors give AbstractData the byte
 * pair 15 and 40, the header's 0x28.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 *跨服加为好友
 *15(0x0f 28) 
 *
 */
public class CrossJoinPlayer extends AbstractData {

	private int playerId;
	private int targetPlayerId;
	private int targetServerId;
	/**
	 * Reads 0 until setResult runs, so a reader cannot tell an unset result from one set to 0.
	 */
	private int result;
	private int getSpaceGiftTimes;

	public CrossJoinPlayer(int id, int timer) {
		super((byte) 15, (byte) 40, id, timer);
	}

	public CrossJoinPlayer() {
		super((byte) 15, (byte) 40);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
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

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * The getter name doubles the get prefix because the field name itself begins with get.
	 */
	public int getGetSpaceGiftTimes() {
		return getSpaceGiftTimes;
	}

	public void setGetSpaceGiftTimes(int getSpaceGiftTimes) {
		this.getSpaceGiftTimes = getSpaceGiftTimes;
	}
}
