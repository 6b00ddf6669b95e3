/*
 * Request under byte codes 21 and 0x07 naming an item by two ids and giving a quantity to sell.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class SaleItem extends AbstractData {
	/**
	 * This id and itemId are stored independently; nothing here checks that they match.
	 */
	private int playerItemId; // 玩家物品id
	private int itemId;// 物品id
	/**
	 * Defaults to 0 and is not range-checked here, so zero or negative values pass through
	 * unchanged.
	 */
	private int saleNum; // 出售数量

	public SaleItem(int channel, int serial) {
		super((byte) 21, (byte) 0x07, channel, serial);
	}

	public SaleItem() {
		super((byte) 21, (byte) 0x07);
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	
	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	public int getSaleNum() {
		return saleNum;
	}

	public void setSaleNum(int saleNum) {
		this.saleNum = saleNum;
	}

}
