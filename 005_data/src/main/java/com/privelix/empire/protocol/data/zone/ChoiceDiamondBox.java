/*
 * Message carrying one byte choice type; both constructors give AbstractData the same byte pair,
 * and the first adds session and serial.
 */
package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class ChoiceDiamondBox extends AbstractData {
	private byte choiceType;

	public ChoiceDiamondBox(int session, int serial) {
		super((byte) 14, (byte) 9, session, serial);
	}

	public ChoiceDiamondBox() {
		super((byte) 14, (byte) 9);
	}

	public byte getChoiceType() {
		return choiceType;
	}

	public void setChoiceType(byte choiceType) {
		this.choiceType = choiceType;
	}

}
