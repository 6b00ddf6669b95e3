package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

/**
 * 出售符文
 */
public class SellRune extends AbstractData {

	/**
	 * Index i names the item whose count is sellNums[i], so both arrays must have the same length.
	 */
	int[] itemIds;
	
	int[] sellNums;
	
	/**
	 * Group 13, type 9 is the sell request; its status reply uses type 10.
	 */
	public SellRune(int sessionId, int serial) {
		super((byte) 13, (byte) 9, sessionId, serial);
	}

	public SellRune() {
		super((byte) 13, (byte) 9);
	}

	/**
	 * @return the itemIds
	 */
	public int[] getItemIds() {
		return itemIds;
	}

	/**
	 * @param itemIds the itemIds to set
	 */
	public void setItemIds(int[] itemIds) {
		this.itemIds = itemIds;
	}

	/**
	 * @return the sellNums
	 */
	public int[] getSellNums() {
		return sellNums;
	}

	/**
	 * @param sellNums the sellNums to set
	 */
	public void setSellNums(int[] sellNums) {
		this.sellNums = sellNums;
	}

}
