/*
 * Message carrying one pet id under the fixed pair 24 and 0x15; GetPetSkillListOk uses the next
 * code, 0x16.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取宠物主动技能
 */
public class GetPetSkillList extends AbstractData {

	private int petId;

	public GetPetSkillList(int sn, int qty) {
		super((byte) 24, (byte) 0x15, sn, qty);
	}

	public GetPetSkillList() {
		super((byte) 24, (byte) 0x15);
	}

	public int getPetId() {
		return petId;
	}

	public void setPetId(int petId) {
		this.petId = petId;
	}
	
}
