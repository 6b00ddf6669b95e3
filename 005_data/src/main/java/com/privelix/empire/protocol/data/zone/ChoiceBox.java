/*
 * Message naming a choice type and an index, both single bytes; both constructors give
 * AbstractData the same byte pair, and the first adds session and serial.
 */
package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class ChoiceBox extends AbstractData {
	private byte choiceType; // 选择的类型
	private byte index; // 选择的下标

	public ChoiceBox(int session, int serial) {
		super((byte) 14, (byte) 7, session, serial);
	}

	public ChoiceBox() {
		super((byte) 14, (byte) 7);
	}

	public byte getChoiceType() {
		return choiceType;
	}

	public void setChoiceType(byte choiceType) {
		this.choiceType = choiceType;
	}

	public byte getIndex() {
		return index;
	}

	public void setIndex(byte index) {
		this.index = index;
	}

}
