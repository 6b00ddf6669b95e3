/*
 * Holds a request made of a body position and an array of gem IDs, and passes the fixed byte pair
 * 85 and 27 to AbstractData.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/** 
 * 镶嵌宝石
 * 
 */
public class Inlay extends AbstractData {
	/** 身体位置 */
	private int bodyType;
	/** 宝石ID数组 */
	private int[] gemId;

	public Inlay(int index, int startMethodIndex) {
		super((byte) 85,
				(byte) 27, index, startMethodIndex);
	}

	public Inlay() {
		super((byte) 85,
				(byte) 27);
	}

	public int getBodyType() {
		return bodyType;
	}

	public void setBodyType(int bodyType) {
		this.bodyType = bodyType;
	}

	public int[] getGemId() {
		return gemId;
	}

	/**
	 * Stores the caller's array itself, not a copy.
	 */
	public void setGemId(int[] gemId) {
		this.gemId = gemId;
	}

}
