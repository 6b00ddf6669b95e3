/*
 * Reply under byte codes 21 and 0x18 with a yes/no result and a message String.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 判断装备是否继承返回协议
 * 
 */
public class IsInheritEquipmentOk extends AbstractData {
	/**
	 * Defaults to false when the setter is never called.
	 */
	private boolean isInherit;
	/**
	 * Null until set; it is stored independently of isInherit.
	 */
	private String tipMessages;

	public IsInheritEquipmentOk(int channel, int serial) {
		super((byte) 21, (byte) 0x18, channel, serial);
	}

	public IsInheritEquipmentOk() {
		super((byte) 21, (byte) 0x18);
	}

	public boolean getIsInherit() {
		return isInherit;
	}

	public void setIsInherit(boolean isInherit) {
		this.isInherit = isInherit;
	}

	public String getTipMessages() {
		return tipMessages;
	}

	public void setTipMessages(String tipMessages) {
		this.tipMessages = tipMessages;
	}

}
