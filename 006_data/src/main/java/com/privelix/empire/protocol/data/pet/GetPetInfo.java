/*
 * Message carrying one pet id under the fixed pair 24 and 0x05; petId stays 0 until setPetId is
 * called.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取宠物信息
 */
public class GetPetInfo extends AbstractData {

	private int petId;

	public GetPetInfo(int sn, int qty) {
		super((byte) 24, (byte) 0x05, sn, qty);
	}

	public GetPetInfo() {
		super((byte) 24, (byte) 0x05);
	}

	public int getPetId() {
		return petId;
	}

	public void setPetId(int petId) {
		this.petId = petId;
	}

}
