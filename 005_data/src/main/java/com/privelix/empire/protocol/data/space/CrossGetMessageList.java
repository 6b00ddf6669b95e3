/*
 * Request carrying three ints: the target player, the target server and a player id. All three are
 * 0 until set, and both constructors give AbstractData the byte pair 15 and 42.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 *跨服获取留言列表
 *15(0x0f 2a)
 */
public class CrossGetMessageList extends AbstractData {

	private int targetPlayerId;
	private int targetServerId;
	private int playerId;

	public CrossGetMessageList(int id, int timer) {
		// 42 is the header's 0x2a, that is 2 times 16 plus 10.
		super((byte) 15, (byte) 42, id, timer);
	}

	public CrossGetMessageList() {
		super((byte) 15, (byte) 42);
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
