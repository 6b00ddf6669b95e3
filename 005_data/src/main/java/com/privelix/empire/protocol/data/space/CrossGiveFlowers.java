/*
 * Request holding four ints: the giving player, the target player and server, and the flower id.
 * Each is 0 until its setter runs.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 *跨服赠送鲜花
 *15(0x0f 29) 
 *
 */
public class CrossGiveFlowers extends AbstractData {

	private int playerId;
	private int targetPlayerId;
	private int targetServerId;
	private int flowersId;

	public CrossGiveFlowers(int id, int timer) {
		// 41 is the header's 0x29, since 2 times 16 plus 9 gives 41; it is passed to AbstractData
		// together with 15.
		super((byte) 15, (byte) 41, id, timer);
	}

	public CrossGiveFlowers() {
		super((byte) 15, (byte) 41);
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

	public int getFlowersId() {
		return flowersId;
	}

	public void setFlowersId(int flowersId) {
		this.flowersId = flowersId;
	}

}
