/*
 * Requests buying one shop item by id as module 21 command 107; 0x6b in both constructors is 107,
 * and the id starts at 0.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买三国乱斗商店物品<br/>
 * 模塊：21 命令：107
 */
public class BuyTrioRankMatch extends AbstractData {

	/**
	 * 模块：21 命令：107
	 */
	public BuyTrioRankMatch(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x6b, sessionId, serial);
	}

	public BuyTrioRankMatch() {
		super((byte) 0x15, (byte) 0x6b);
	}

	// 物品ID
	private int id;

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
