/*
 * Holds six arrays, one of bytes, four of ints and one of Strings, and passes the byte pair 12 and
 * 107 to AbstractData. Setters store the arrays they get and getters hand back the same arrays,
 * without copies or length checks.
 */
package com.privelix.empire.protocol.data.transaction;

import com.privelix.protocol.data.AbstractData;

public class GetTransactionLogListOk extends AbstractData {
	/**
	 * Log types are bytes, so each one must fit in -128 to 127.
	 */
	private byte[] logType;
	private int[] itemIds;
	private int[] itemNums;
	private int[] prices;
	private int[] addSpar;
	/**
	 * Times are Strings, so any ordering or date parsing is left to the reader.
	 */
	private String[] commodityTime;

	public GetTransactionLogListOk(int sessionId, int serial) {
		super((byte) 12, (byte) 107, sessionId, serial);
	}

	public GetTransactionLogListOk() {
		super((byte) 12, (byte) 107);
	}

	public byte[] getLogType() {
		return logType;
	}

	public void setLogType(byte[] logType) {
		this.logType = logType;
	}

	public int[] getItemIds() {
		return itemIds;
	}

	public void setItemIds(int[] itemIds) {
		this.itemIds = itemIds;
	}

	public int[] getItemNums() {
		return itemNums;
	}

	public void setItemNums(int[] itemNums) {
		this.itemNums = itemNums;
	}

	public int[] getPrices() {
		return prices;
	}

	public void setPrices(int[] prices) {
		this.prices = prices;
	}

	public int[] getAddSpar() {
		return addSpar;
	}

	public void setAddSpar(int[] addSpar) {
		this.addSpar = addSpar;
	}

	public String[] getCommodityTime() {
		return commodityTime;
	}

	public void setCommodityTime(String[] commodityTime) {
		this.commodityTime = commodityTime;
	}
}
