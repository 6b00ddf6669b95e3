/*
 * Request carrying one int, shopItemType, under byte codes 21 and 0x3D.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取玩家物品
 * 
 */
public class GetPlayerItem extends AbstractData {
	/**
	 * Stays 0 unless setShopItemType is called, so the sender must set it to ask for any other
	 * type.
	 */
	private int shopItemType;

	public GetPlayerItem(int channel, int serial) {
		super((byte) 21, (byte) 0x3D, channel, serial);
	}

	public GetPlayerItem() {
		super((byte) 21, (byte) 0x3D);
	}

	public int getShopItemType() {
		return shopItemType;
	}

	public void setShopItemType(int shopItemType) {
		this.shopItemType = shopItemType;
	}
}
