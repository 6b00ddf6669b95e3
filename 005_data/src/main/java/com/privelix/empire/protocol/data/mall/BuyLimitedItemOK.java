package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买物品回复
 * 
 *
 */
public class BuyLimitedItemOK extends AbstractData {
	/*** 购买获得物品数量 */
	private int[] addNum;
	/*** 获得物品的翻倍(有特权的) */
	private int[] multiple;
	/*** 限时抢物品类型 */
	private byte limitItem;
	/*** 当日已花费的总元宝 */
	private int costCurDay;
	/*** 返还元宝数 */
	private int returnNum;

	/**
	 * Reply to BuyLimitedItem (subtype 6); limitItem should echo the request's value.
	 */
	public BuyLimitedItemOK(int sessionId, int batchId) {
		super((byte) 61, (byte) 7, sessionId, batchId);
	}

	public BuyLimitedItemOK() {
		super((byte) 61, (byte) 7);
	}
	/** @return 购买获得物品数量 */
	public int[] getAddNum() {
		return addNum;
	}
	/** @param addNum 购买获得物品数量 */
	public void setAddNum(int[] addNum) {
		this.addNum = addNum;
	}
	/** @return 获得物品的翻倍(有特权的) */
	public int[] getMultiple() {
		return multiple;
	}
	/** @param multiple 获得物品的翻倍(有特权的) */
	public void setMultiple(int[] multiple) {
		this.multiple = multiple;
	}
	/** @return 限时抢物品类型 */
	public byte getLimitItem() {
		return limitItem;
	}
	/** @param limitItem 限时抢物品类型 */
	public void setLimitItem(byte limitItem) {
		this.limitItem = limitItem;
	}
	/** @return 当日已花费的总元宝 */
	public int getCostCurDay() {
		return costCurDay;
	}
	/** @param costCurDay 当日已花费的总元宝 */
	public void setCostCurDay(int costCurDay) {
		this.costCurDay = costCurDay;
	}
	/** @return 返还元宝数 */
	public int getReturnNum() {
		return returnNum;
	}
	/** @param returnNum 返还元宝数 */
	public void setReturnNum(int returnNum) {
		this.returnNum = returnNum;
	}

}
