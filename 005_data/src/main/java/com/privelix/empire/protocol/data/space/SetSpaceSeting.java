/*
 * Changes one space setting per message under pair (15, 60): setingType picks which setting and
 * value carries its new code.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 设置空间设定--Manager(15, 60)
 * 
 */
public class SetSpaceSeting extends AbstractData {
	private byte setingType;// 1:空间地址开放 2:接收陌生信息
	/**
	 * Stored as a byte with no range check, so any code from -128 to 127 is carried as given.
	 */
	private byte value;

	public SetSpaceSeting(int sessionId, int serial) {
		super((byte) 15, (byte) 60, sessionId, serial);
	}

	public SetSpaceSeting() {
		super((byte) 15, (byte) 60);
	}

	public byte getSetingType() {
		return this.setingType;
	}

	public void setSetingType(byte setingType) {
		this.setingType = setingType;
	}

	public byte getValue() {
		return this.value;
	}

	public void setValue(byte value) {
		this.value = value;
	}
}
