/*
 * Sends one gift, identified by an item id, under fixed bytes 84 and 49.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 赠送礼物
 */
public class SendGift extends AbstractData {

	public SendGift(int world, int flow) {
		super((byte) 84, (byte) 49, world, flow);
	}
	
	public SendGift() {
		super((byte) 84, (byte) 49);
	}
	
	//婚宴物品表的id
	private int playerItemId;

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}
	
}
