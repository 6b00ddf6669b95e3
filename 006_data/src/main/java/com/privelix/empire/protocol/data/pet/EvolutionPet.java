/*
 * Message carrying one pet id under the fixed pair 24 and 0x13; its two constructors differ only
 * in that one also forwards sn and qty.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 宠物进阶
 */
public class EvolutionPet extends AbstractData {

	private int petId;

	public EvolutionPet(int sn, int qty) {
		super((byte) 24, (byte) 0x13, sn, qty);
	}

	public EvolutionPet() {
		super((byte) 24, (byte) 0x13);
	}

	public int getPetId() {
		return petId;
	}

	public void setPetId(int petId) {
		this.petId = petId;
	}

}
