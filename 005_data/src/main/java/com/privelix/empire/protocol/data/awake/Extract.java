/*
 * Message under byte pair 112, 7 carrying three int arrays through plain getters and setters. The
 * setters keep the given arrays themselves rather than copies, and each array stays null until
 * set.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class Extract extends AbstractData {
	private int[] extractType;
	private int[] uniqueId;
	private int[] costNum;

	public Extract(int sessionId, int serial) {
		super((byte) 112, (byte) 7, sessionId, serial);
	}

	public Extract() {
		super((byte) 112, (byte) 7);
	}

	public int[] getExtractType() {
		return extractType;
	}

	public void setExtractType(int[] extractType) {
		this.extractType = extractType;
	}

	public int[] getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(int[] uniqueId) {
		this.uniqueId = uniqueId;
	}

	public int[] getCostNum() {
		return costNum;
	}

	public void setCostNum(int[] costNum) {
		this.costNum = costNum;
	}
}
