/*
 * Holds two ints, limitNum and id, and passes 107, 161 to AbstractData. Both default to 0 and
 * change only through their setters, which store the value unchecked.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class PushActivitiesShop extends AbstractData {
	private int limitNum;
	private int id;

	public PushActivitiesShop(int sessionId, int serial) {
		super((byte) 107, (byte) 161, sessionId, serial);
	}

	public PushActivitiesShop() {
		super((byte) 107, (byte) 161);
	}

	public int getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(int limitNum) {
		this.limitNum = limitNum;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
