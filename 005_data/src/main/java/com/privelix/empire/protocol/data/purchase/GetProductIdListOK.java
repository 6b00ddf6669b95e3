/*
 * Describes a product list under AbstractData pair (74, 19) as twelve separate arrays, each set
 * and read whole through its own accessor pair. Nothing in the class builds, checks or copies
 * them. They start null and are kept as the exact reference passed in. Their lengths can differ
 * unless the code filling them keeps them equal, and any reader that walks all twelve with one
 * index relies on that.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

public class GetProductIdListOK extends AbstractData {
	private int[] ids;
	private String[] icons;
	private int[] count;
	private int[] giftCount;
	/**
	 * Prices are held as strings, so no arithmetic or rounding happens here. showPrice is a
	 * separate string array, so the price and the shown price of one entry are set independently.
	 */
	private String[] price;
	private String[] payCodeId;
	private byte[] showFlag;
	private String[] name;
	private String[] remark;
	private String[] showPrice;
	private int[] itemId;
	/**
	 * Sort values are shorts, limited to -32768..32767.
	 */
	private short[] sort;

	public GetProductIdListOK(int sessionId, int serial) {
		super((byte) 74, (byte) 19, sessionId, serial);
	}

	public GetProductIdListOK() {
		super((byte) 74, (byte) 19);
	}

	public int[] getIds() {
		return ids;
	}

	public void setIds(int[] ids) {
		this.ids = ids;
	}

	public String[] getIcons() {
		return icons;
	}

	public void setIcons(String[] icons) {
		this.icons = icons;
	}

	public int[] getCount() {
		return count;
	}

	public void setCount(int[] count) {
		this.count = count;
	}

	public int[] getGiftCount() {
		return giftCount;
	}

	public void setGiftCount(int[] giftCount) {
		this.giftCount = giftCount;
	}

	public String[] getPrice() {
		return price;
	}

	public void setPrice(String[] price) {
		this.price = price;
	}

	public String[] getPayCodeId() {
		return payCodeId;
	}

	public void setPayCodeId(String[] payCodeId) {
		this.payCodeId = payCodeId;
	}

	public byte[] getShowFlag() {
		return showFlag;
	}

	public void setShowFlag(byte[] showFlag) {
		this.showFlag = showFlag;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public String[] getRemark() {
		return remark;
	}

	public void setRemark(String[] remark) {
		this.remark = remark;
	}

	public String[] getShowPrice() {
		return showPrice;
	}

	public void setShowPrice(String[] showPrice) {
		this.showPrice = showPrice;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public short[] getSort() {
		return sort;
	}

	public void setSort(short[] sort) {
		this.sort = sort;
	}
}
