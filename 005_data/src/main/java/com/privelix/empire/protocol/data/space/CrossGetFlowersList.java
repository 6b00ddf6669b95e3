/*
 * Request carrying three ints: the target player, the target server and a player id. All three are
 * 0 until set, and both constructors give AbstractData the byte pair 15 and 45.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 *跨服获取鲜花列表
 *15(0x0f 2d) 
 *
 */
public class CrossGetFlowersList extends AbstractData {

	private int targetPlayerId;
	private int targetServerId;
	private int playerId;
	
	public CrossGetFlowersList(int id, int timer) {
		// 45 is the header's 0x2d, since 2 times 16 plus 13 gives 45.
		super((byte) 15, (byte) 45, id, timer);
	}

	public CrossGetFlowersList() {
		super((byte) 15, (byte) 45);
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

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

}
