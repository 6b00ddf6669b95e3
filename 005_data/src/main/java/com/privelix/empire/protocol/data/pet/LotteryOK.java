/*
 * Under the byte pair (96, 13), it holds two int arrays, itemId and gift. Each is stored by
 * reference as given and is null until set, and nothing here checks that their lengths match.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

public class LotteryOK extends AbstractData {
	/**宠物id**/
	private int[] itemId;
	/**奖励类型 0:宠物碎片 1：道具 2：货币**/
	private int[] gift;
	
	public LotteryOK(int sessionId, int errorCode) {
		super((byte)96,(byte)13, sessionId, errorCode);
	}

	public LotteryOK() {
		super((byte)96,(byte)13);
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getGift() {
		return gift;
	}

	public void setGift(int[] gift) {
		this.gift = gift;
	}
	
}
