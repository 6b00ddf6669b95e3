/*
 * Message carrying one pet id under the fixed pair 24 and 0x09; GetPetUpQualityInfoOk uses the
 * following code, 0x0A.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取宠物升阶信息
 */
public class GetPetUpQualityInfo extends AbstractData {

	private int petId;

	public GetPetUpQualityInfo(int sn, int qty) {
		super((byte) 24, (byte) 0x09, sn, qty);
	}

	public GetPetUpQualityInfo() {
		super((byte) 24, (byte) 0x09);
	}

	public int getPetId() {
		return petId;
	}

	public void setPetId(int petId) {
		this.petId = petId;
	}

}
