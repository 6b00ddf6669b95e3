/*
 * Message carrying one pet id; both constructors pass the fixed pair 24 and 0x03 to AbstractData,
 * and one of them also forwards sn and qty.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 宠物召唤
 */
public class CallPet extends AbstractData {

	private int petId;

	public CallPet(int sn, int qty) {
		super((byte) 24, (byte) 0x03, sn, qty);
	}

	public CallPet() {
		super((byte) 24, (byte) 0x03);
	}

	public int getPetId() {
		return petId;
	}

	public void setPetId(int petId) {
		this.petId = petId;
	}

}
