/*
 * Holds two ints, costId and num, and passes 112, 4 to AbstractData, each set and read through its
 * own accessor pair.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class AwakeSoulTrain extends AbstractData {
	private int costId;
	/**
	 * num is stored unchecked, so zero or negative values pass through.
	 */
	private int num;

	public AwakeSoulTrain(int sessionId, int serial) {
		super((byte) 112, (byte) 4, sessionId, serial);
	}

	public AwakeSoulTrain() {
		super((byte) 112, (byte) 4);
	}

	public int getCostId() {
		return costId;
	}

	public void setCostId(int costId) {
		this.costId = costId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
