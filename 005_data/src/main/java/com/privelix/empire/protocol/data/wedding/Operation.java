/*
 * Carries a player's answer for a wedding hall: the hall id, the chosen operation and, for a
 * forced purchase, the ring's index in the shop list, under fixed bytes 84 and 28.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 主要用于A,B手中的订婚戒指是否有售：<br>
 * 1、订婚戒指未有售，只需要refusal和agree两个消息。<br>
 * 2、订婚戒指有售，加上buy消息。<br>
 */
public class Operation extends AbstractData {

	private int weddingHallId;
	//refusal拒绝，agree同意，buy强制购买
	private byte operation;	
	/**
	 * Being a byte, the index covers at most 128 non-negative positions.
	 */
	private byte index;		//戒指在商城列表的序列
	
	public Operation(int world, int flow) {
		super((byte) 84, (byte) 28, world, flow);
	}

	public Operation() {
		super((byte) 84, (byte) 28);
	}

	public int getWeddingHallId() {
		return weddingHallId;
	}

	public void setWeddingHallId(int weddingHallId) {
		this.weddingHallId = weddingHallId;
	}

	public byte getOperation() {
		return operation;
	}

	public void setOperation(byte operation) {
		this.operation = operation;
	}

	public byte getIndex() {
		return index;
	}

	public void setIndex(byte index) {
		this.index = index;
	}
	
}
