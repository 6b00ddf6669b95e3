/*
 * Carries the result of an Endless Dekaron run under the pair (66, 9) as five arrays: wave and
 * score values, an ad draw table, purchased item ids and counts, and per-stage pass flags.
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

public class FinishEndlessDekaron extends AbstractData {

	/**
	 * An int array here, whereas FinishDodgeDekaron uses a single int for waveCount. Code that
	 * copies fields between the two classes cannot assign one directly to the other.
	 */
	private int[] waveCount;						// 成功累积波数、累积分数
	private int[] shopItemCount;					// 广告剩余抽取表
	private int[] shopItemIds;						// 购买物品(广告剩余购买物品)
	private int[] shopItemNums;						// 购买物品数量(广告剩余购买物品)
	/**
	 * A boolean array defaults to null, not to an array of false values, until setIsPass is
	 * called.
	 */
	private boolean[] isPass;						// 该阶是否通过
	
	public FinishEndlessDekaron(int sequence, int version) {
		super((byte) 66, (byte) 9, sequence, version);
	}

	public FinishEndlessDekaron() {
		super((byte) 66, (byte) 9);
	}

	public int[] getWaveCount() {
		return waveCount;
	}

	public void setWaveCount(int[] waveCount) {
		this.waveCount = waveCount;
	}

	public int[] getShopItemCount() {
		return shopItemCount;
	}

	public void setShopItemCount(int[] shopItemCount) {
		this.shopItemCount = shopItemCount;
	}

	public int[] getShopItemIds() {
		return shopItemIds;
	}

	public void setShopItemIds(int[] shopItemIds) {
		this.shopItemIds = shopItemIds;
	}

	public int[] getShopItemNums() {
		return shopItemNums;
	}

	public void setShopItemNums(int[] shopItemNums) {
		this.shopItemNums = shopItemNums;
	}

	public boolean[] getIsPass() {
		return isPass;
	}

	public void setIsPass(boolean[] isPass) {
		this.isPass = isPass;
	}
	
}
