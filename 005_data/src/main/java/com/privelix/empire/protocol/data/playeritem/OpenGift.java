/*
 * Client request, coded 94/6, to open gift packs, carrying two four-byte ints: the pack's id
 * within the bag and how many packs to open.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

/**
 * 打开礼包<br>
 * 客户端发送:<br>
 * 4 byte: 94<br>
 * 1 byte: 6<br>
 * 4 bytes: 礼包在包裹中的id<br>
 * 4 bytes: 礼包个数<br>
 */
public class OpenGift extends AbstractData{

	private int playerItemId;

	/**
	 * Count of packs to open; neither its sign nor its size is checked here, and it is 0 until
	 * set.
	 */
	private int itemNum;
	
	public OpenGift() {
		super((byte) 94, (byte) 6);
	}
	
	public OpenGift(int id,int sn) {
		super((byte) 94, (byte) 6, id, sn);
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	public int getItemNum() {
		return itemNum;
	}

	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}
	

}
