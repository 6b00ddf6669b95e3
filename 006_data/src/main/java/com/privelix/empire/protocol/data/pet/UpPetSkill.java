/*
 * Message under the pair 24 and 0x17 carrying three ints: a pet id, a skill number and a skill id,
 * each 0 until set.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 升级宠物主动技能
 */
public class UpPetSkill extends AbstractData {

	private int petId;
	/**
	 * skillNum and skillId are set separately, and nothing checks that they agree with each other.
	 */
	private int skillNum;
	private int skillId;

	public UpPetSkill(int sn, int qty) {
		super((byte) 24, (byte) 0x17, sn, qty);
	}

	public UpPetSkill() {
		super((byte) 24, (byte) 0x17);
	}

	public int getPetId() {
		return petId;
	}

	public void setPetId(int petId) {
		this.petId = petId;
	}

	public int getSkillNum() {
		return skillNum;
	}

	public void setSkillNum(int skillNum) {
		this.skillNum = skillNum;
	}

	public int getSkillId() {
		return skillId;
	}

	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}

}
