/*
 * Message carrying a purchase count; both constructors give AbstractData the same byte pair, and
 * the first adds session and serial.
 */
package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class BuyDice extends AbstractData {
	private int buyNum;
	
	public BuyDice(int session, int serial) {
		super((byte) 14, (byte) 11, session, serial);
	}
	
	public BuyDice() {
		super((byte) 14, (byte) 11);
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

}
