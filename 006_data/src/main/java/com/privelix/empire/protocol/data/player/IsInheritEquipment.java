/*
 * Request under byte codes 21 and 0x17 naming one piece of equipment by two ids, both stored as
 * given.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 判断装备是否继承
 * 
 */
public class IsInheritEquipment extends AbstractData {
	/**
	 * Stays 0 if never set.
	 */
	private int playerShopItemId; // 玩家装备id
	/**
	 * Kept apart from playerShopItemId; nothing here checks that the two ids match each other.
	 */
	private int shopItemId; // 装备id

	public IsInheritEquipment(int channel, int serial) {
		super((byte) 21, (byte) 0x17, channel, serial);
	}

	public IsInheritEquipment() {
		super((byte) 21, (byte) 0x17);
	}

	public int getPlayerShopItemId() {
		return playerShopItemId;
	}

	public void setPlayerShopItemId(int playerShopItemId) {
		this.playerShopItemId = playerShopItemId;
	}

	public int getShopItemId() {
		return shopItemId;
	}

	public void setShopItemId(int shopItemId) {
		this.shopItemId = shopItemId;
	}

}
