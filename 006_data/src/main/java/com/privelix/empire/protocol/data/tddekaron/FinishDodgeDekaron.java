/*
 * Carries the result of a Dodge Dekaron run under the pair (66, 15): a single wave count plus two
 * item arrays.
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

public class FinishDodgeDekaron extends AbstractData {

	private int waveCount;							// 成功积累的波数
	/**
	 * Nothing here checks that shopItemIds and shopItemNums have the same length. Both arrays stay
	 * null until they are set, and the setters keep the caller's arrays rather than copies.
	 */
	private int[] shopItemIds;						// 购买物品(广告剩余购买物品)
	private int[] shopItemNums;						// 购买物品数量(广告剩余购买物品)
	
	public FinishDodgeDekaron(int sequence, int version) {
		super((byte) 66, (byte) 15, sequence, version);
	}

	public FinishDodgeDekaron() {
		super((byte) 66, (byte) 15);
	}

	public int getWaveCount() {
		return waveCount;
	}

	public void setWaveCount(int waveCount) {
		this.waveCount = waveCount;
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
	
}
