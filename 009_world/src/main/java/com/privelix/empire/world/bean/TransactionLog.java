/*
 * Unmapped log entry for an item trade: item id and count, price, added spar, a byte logType and a
 * time string.
 */
package com.privelix.empire.world.bean;

public class TransactionLog {

	private int itemId;
	private int itemNum;
	private int price;
	private int addSpar;
	/**
	 * Its values are declared at the end of the class: LOG_TYPE_BUY is 1 and LOG_TYPE_SAL is 2. A
	 * new instance reads 0, which matches neither.
	 */
	private byte logType;
	private String time;

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getItemNum() {
		return itemNum;
	}

	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getAddSpar() {
		return addSpar;
	}

	public void setAddSpar(int addSpar) {
		this.addSpar = addSpar;
	}

	public byte getLogType() {
		return logType;
	}

	public void setLogType(byte logType) {
		this.logType = logType;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/** 买入 */
	public static final byte LOG_TYPE_BUY = 1;
	/** 卖出 */
	public static final byte LOG_TYPE_SAL = 2;
}
