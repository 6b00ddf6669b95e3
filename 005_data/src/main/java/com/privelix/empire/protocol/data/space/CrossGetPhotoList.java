/*
 * Request carrying three ints: the target player, the target server and a player id. All three are
 * 0 until set, and both constructors give AbstractData the byte pair 15 and 38.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 跨服获取照片列表
 * 15(0x0f 26)
 */

public class CrossGetPhotoList extends AbstractData {
	
	private int targetPlayerId;
	private int targetServerId;
	private int playerId;
	
	public CrossGetPhotoList(int id, int timer) {
		// 38 is the header's 26 read as hex, since 2 times 16 plus 6 gives 38.
		super((byte) 15, (byte) 38, id, timer);
	}

	public CrossGetPhotoList() {
		super((byte) 15, (byte) 38);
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
