/*
 * Client request, coded 118/13, to send a prayer spirit into battle or withdraw it. typeId is
 * documented as 1 for attack or 2 for defence, and prayId names the spirit.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 出战 /下场祈灵
 */
public class Equip extends AbstractData {
	
	/**
	 * 1 byte	祈灵类型（1、攻击 2、防御）
	 */
	private int typeId;
	
	/**
	 * 1 byte	祈灵id
	 */
	private int prayId;
	
	public Equip() {
		super((byte) 118, (byte) 13);
	}

	public Equip(byte sessionId, byte serial) {
		super((byte) 118, (byte) 13, sessionId, serial);
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getPrayId() {
		return prayId;
	}

	public void setPrayId(int prayId) {
		this.prayId = prayId;
	}

}
