/*
 * Requests the shop item list as module 21 command 104; no fields, and 0x68 in both constructors
 * is 104.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求三国乱斗商店商品列表<br/>
 * 模塊：21 命令：104
 */
public class GetTrioRankMatchShop extends AbstractData {

	/**
	 * 模块：21 命令：104
	 */
	public GetTrioRankMatchShop(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x68, sessionId, serial);
	}

	public GetTrioRankMatchShop() {
		super((byte) 0x15, (byte) 0x68);
	}
}
