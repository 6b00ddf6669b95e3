/*
 * Reply to BuySingleItem under code pair (61, 6). It echoes the shop item type and carries the
 * ticket cost, the current buy count, an item number, a multiplier string and two int arrays. The
 * class stores the arrays by reference and does no parsing or length check across multiple,
 * multiGoldTicket and multiGoldGet.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

public class BuySingleItemOk extends AbstractData {
	private int shopItemType;
	private int costTicket;
	private int currBuyCount;
	private int shopItemNum;
	/**
	 * Kept as text, and no format is imposed on it here; it is set separately from the two int
	 * arrays below.
	 */
	private String multiple;
	private int[] multiGoldTicket; // 倍率及其花费
	private int[] multiGoldGet; // 倍率及其得到

	public BuySingleItemOk() {
		super((byte) 61, (byte) 6);
	}

	public BuySingleItemOk(int ack, int ret) {
		super((byte) 61, (byte) 6, ack, ret);
	}

	public int getShopItemType() {
		return shopItemType;
	}

	public void setShopItemType(int shopItemType) {
		this.shopItemType = shopItemType;
	}

	public int getCostTicket() {
		return costTicket;
	}

	public void setCostTicket(int costTicket) {
		this.costTicket = costTicket;
	}

	public int getCurrBuyCount() {
		return currBuyCount;
	}

	public void setCurrBuyCount(int currBuyCount) {
		this.currBuyCount = currBuyCount;
	}

	public int getShopItemNum() {
		return shopItemNum;
	}

	public void setShopItemNum(int shopItemNum) {
		this.shopItemNum = shopItemNum;
	}

	public String getMultiple() {
		return multiple;
	}

	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}

	public int[] getMultiGoldTicket() {
		return multiGoldTicket;
	}

	public void setMultiGoldTicket(int[] multiGoldTicket) {
		this.multiGoldTicket = multiGoldTicket;
	}

	public int[] getMultiGoldGet() {
		return multiGoldGet;
	}

	public void setMultiGoldGet(int[] multiGoldGet) {
		this.multiGoldGet = multiGoldGet;
	}

}
