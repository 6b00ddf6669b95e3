/*
 * Request built with the pair 61 and 6 that names a limited-time item type as a byte and a
 * purchase count as an int.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买物品
 * 
 *
 */
public class BuyLimitedItem extends AbstractData {
	/*** 限时抢物品类型 */
	private byte limitItem;
	/*** 每件物品的购买数量 */
	private int num;

	public BuyLimitedItem(int sessionId, int batchId) {
		super((byte) 61, (byte) 6, sessionId, batchId);
	}

	public BuyLimitedItem() {
		super((byte) 61, (byte) 6);
	}
	/** @return 限时抢物品类型 */
	public byte getLimitItem() {
		return limitItem;
	}
	/** @param limitItem 限时抢物品类型 */
	public void setLimitItem(byte limitItem) {
		this.limitItem = limitItem;
	}
	/** @return 每件物品的购买数量 */
	public int getNum() {
		return num;
	}
	/** @param num 每件物品的购买数量 */
	public void setNum(int num) {
		// Any int, including zero or a negative value, is stored unchanged.
		this.num = num;
	}

}
