/*
 * Request naming one item by the int playerItemId, which is 0 until set; both constructors hand
 * AbstractData the byte pair 17 and 5.
 */
package com.privelix.empire.protocol.data.shape;

import com.privelix.protocol.data.AbstractData;

/**
 * 使用变身道具
 * 17(0x11 0x05)
 *
 */
public class UseItem extends AbstractData {
	private int playerItemId;
	public UseItem(int id,int timer){
		super((byte) 17, (byte) 5,id,timer);
	}
	public UseItem(){
		super((byte) 17, (byte) 5);
	}
	public int getPlayerItemId() {
		return playerItemId;
	}
	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}
	

}
