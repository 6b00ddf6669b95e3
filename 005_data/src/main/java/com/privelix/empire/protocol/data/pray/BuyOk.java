/*
 * Server reply, coded 118/20, to a shop purchase, holding three int arrays: bought prayer-spirit
 * ids, prayer-spirit ids and converted experience. Each array is null until its setter runs.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 商城购买
 */
public class BuyOk extends AbstractData {
	
	/**
	 * 购买的祈灵id
	 */
	int[] buyPrayId;
	
	/**
	 * 祈灵id
	 */
	int[] prayId;
	
	/**
	 * 转化的经验
	 */
	int[] exp;

	public BuyOk() {
		super((byte) 118, (byte) 20);
	}

	public BuyOk(byte sessionId, byte serial) {
		super((byte) 118, (byte) 20, sessionId, serial);
	}
	
	public int[] getBuyPrayId() {
		return buyPrayId;
	}
	
	/**
	 * Stores the caller's array reference as given, so later edits to that array change this
	 * message too.
	 */
	public void setBuyPrayId(int[] buyPrayId) {
		this.buyPrayId = buyPrayId;
	}

	public int[] getPrayId() {
		return prayId;
	}

	public void setPrayId(int[] prayId) {
		this.prayId = prayId;
	}

	public int[] getExp() {
		return exp;
	}

	public void setExp(int[] exp) {
		this.exp = exp;
	}

}
