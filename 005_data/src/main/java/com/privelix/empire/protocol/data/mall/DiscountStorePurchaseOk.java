/*
 * Reply built with the pair 61 and 42 that carries the ID and count of a gained item; it is filled
 * either through setters or through the valueOf factory.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 折扣商店购买物品回复
 * 
 *
 */
public class DiscountStorePurchaseOk extends AbstractData {
	/*** 获得的物品ID */
	private int gainItemId;
	/*** 获得的物品数量 */
	private int gainNum;
	
	/**
	 * Builds the object through the no-argument constructor, so no session or batch id is set; for
	 * example, valueOf(1001, 5) yields gainItemId 1001 and gainNum 5.
	 */
	public static DiscountStorePurchaseOk valueOf(int gainItemId, int gainNum) {
		DiscountStorePurchaseOk vo = new DiscountStorePurchaseOk();
		vo.gainItemId = gainItemId;
		vo.gainNum = gainNum;
		return vo;
		
	}

	public DiscountStorePurchaseOk(int sessionId, int batchId) {
		super((byte) 61, (byte) 42, sessionId, batchId);
	}

	public DiscountStorePurchaseOk() {
		super((byte) 61, (byte) 42);
	}
	/** @return 获得的物品ID */
	public int getGainItemId() {
		return gainItemId;
	}
	/** @param gainItemId 获得的物品ID */
	public void setGainItemId(int gainItemId) {
		this.gainItemId = gainItemId;
	}
	/** @return 获得的物品数量 */
	public int getGainNum() {
		return gainNum;
	}
	/** @param gainNum 获得的物品数量 */
	public void setGainNum(int gainNum) {
		this.gainNum = gainNum;
	}

}
