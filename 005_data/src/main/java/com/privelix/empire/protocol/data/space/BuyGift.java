/*
 * Request carrying one int, giftNum, which defaults to 0; both constructors give AbstractData the
 * byte pair 15 and 6, the header's 0x0f 06.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 *补充礼物数量
 *15(0x0f 06)
 */
public class BuyGift extends AbstractData {
	
	private int giftNum;

	public BuyGift(int id, int timer) {
		super((byte) 15, (byte) 6, id, timer);
	}

	public BuyGift() {
		super((byte) 15, (byte) 6);
	}

	public int getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}
	
}
