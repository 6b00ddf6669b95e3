/*
 * Message carrying one pet id under the fixed pair 24 and 0x07; UnloadPetOk uses the next code,
 * 0x08.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 卸下宠物
 */
public class UnloadPet extends AbstractData {

	private int petId;

	public UnloadPet(int sn, int qty) {
		super((byte) 24, (byte) 0x07, sn, qty);
	}

	public UnloadPet() {
		super((byte) 24, (byte) 0x07);
	}

	public int getPetId() {
		return petId;
	}

	public void setPetId(int petId) {
		this.petId = petId;
	}

}
