/*
 * Purchase request built with the pair 61 and 3 that carries two int arrays, a pay type, a byte
 * buy type, a sex byte and a target player ID; callers fill it through setters before sending.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买物品
 * 
 *
 */
public class BuyItems extends AbstractData {
	/*** 每件物品的购买数量 */
	private int[] count;
	/*** 商店物品ID */
	private int[] mallId;
	/*** 扣款类型 */
	private int payType;
	/*** 竞拍交易市场购买 */
	private byte buyType;
	/**
	 * Starts at 9, not 0, so an instance whose sex setter is never called still carries 9.
	 */
	private byte sex = 9;
	private int targetPlayerId;

	public BuyItems(int sessionId, int batchId) {
		super((byte) 61, (byte) 3, sessionId, batchId);
	}

	public BuyItems() {
		super((byte) 61, (byte) 3);
	}
	/** @return 每件物品的购买数量 */
	public int[] getCount() {
		return count;
	}
	/** @param count 每件物品的购买数量 */
	public void setCount(int[] count) {
		// Stores the caller's array itself, so later changes to that array show in this object;
		// setMallId behaves the same way.
		this.count = count;
	}
	/** @return 商店物品ID */
	public int[] getMallId() {
		return mallId;
	}
	/** @param mallId 商店物品ID */
	public void setMallId(int[] mallId) {
		this.mallId = mallId;
	}
	/** @return 扣款类型 */
	public int getPayType() {
		return payType;
	}
	/** @param payType 扣款类型 */
	public void setPayType(int payType) {
		this.payType = payType;
	}
	/** @return 竞拍交易市场购买 */
	public byte getBuyType() {
		return buyType;
	}
	/** @param buyType 竞拍交易市场购买 */
	public void setBuyType(byte buyType) {
		this.buyType = buyType;
	}
	public byte getSex() {
		return sex;
	}
	public void setSex(byte sex) {
		this.sex = sex;
	}
	public int getTargetPlayerId() {
		return targetPlayerId;
	}
	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}

}
