/*
 * Confirms a shop purchase as module 21 command 108; it carries no fields beyond the header bytes
 * 0x15 and 0x6c.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买三国乱斗商店物品成功<br/>
 * 模塊：21 命令：108
 */
public class BuyTrioRankMatchOk extends AbstractData {

	/**
	 * 模块：21 命令：108
	 */
	public BuyTrioRankMatchOk(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x6c, sessionId, serial);
	}

	public BuyTrioRankMatchOk() {
		super((byte) 0x15, (byte) 0x6c);
	}
}
