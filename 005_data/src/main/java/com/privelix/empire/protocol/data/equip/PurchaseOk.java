/*
 * Holds a reward id and a count, both ints; the constructors pass the bytes 119 and 25 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.equip;

import com.privelix.protocol.data.AbstractData;

public class PurchaseOk extends AbstractData {
	private int rewardId;
	private int num;

	public PurchaseOk(int sessionId, int serial) {
		super((byte) 119, (byte) 25, sessionId, serial);
	}

	public PurchaseOk() {
		super((byte) 119, (byte) 25);
	}

	/**
	 * Goes through the no-argument constructor, so the result carries no session id or serial;
	 * valueOf(7, 3) gives rewardId 7 and num 3.
	 */
	public static PurchaseOk valueOf(int rewardId, int num) {
		PurchaseOk vo = new PurchaseOk();
		vo.rewardId = rewardId;
		vo.num = num;
		return vo;
	}

	public int getRewardId() {
		return rewardId;
	}

	public void setRewardId(int rewardId) {
		this.rewardId = rewardId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
