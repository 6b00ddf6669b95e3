/*
 * Protocol data object holding buyNum and limitNum; no check here keeps buyNum within limitNum.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class BuyActivitiesShopOk extends AbstractData {
	private int buyNum;
	private int limitNum;

	public BuyActivitiesShopOk(int sessionId, int serial) {
		// (byte) 135 exceeds 127 and wraps to -121.
		super((byte) 107, (byte) 135, sessionId, serial);
	}

	public BuyActivitiesShopOk() {
		super((byte) 107, (byte) 135);
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public int getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(int limitNum) {
		this.limitNum = limitNum;
	}
}
