/*
 * Server notice, coded 94/12, that a time-limited item has expired, identified by a four-byte
 * itemId. There is no valueOf, so itemId stays 0 until setItemId is called.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

/**
 * 时间类型物品失效<br>
 * 服务器返回：<br>
 * 4 bytes: 	94<br>
 * 1 byte:		12<br>
 * 4 bytes: 	物品的itemId<br>
 */
public class ItemTimeOver extends AbstractData{

	private int itemId;

	public ItemTimeOver() {
		super((byte) 94, (byte) 12);
	}
	
	public ItemTimeOver(int id,int sn) {
		super((byte) 94, (byte) 12, id, sn);
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	
	
	
}
