/*
 * Message carrying one pet id under the fixed pair 24 and 0x0D; DispatchPetOk uses the code one
 * above it, 0x0E.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 派遣宠物
 */
public class DispatchPet extends AbstractData {

	private int petId;

	public DispatchPet(int sn, int qty) {
		super((byte) 24, (byte) 0x0D, sn, qty);
	}

	public DispatchPet() {
		super((byte) 24, (byte) 0x0D);
	}

	public int getPetId() {
		return petId;
	}

	public void setPetId(int petId) {
		this.petId = petId;
	}

}
