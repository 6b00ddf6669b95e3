/*
 * Under the byte pair (96, 17), it holds a success flag, a pet id and a skill string. Unlike the
 * request, the pet field here is named petId rather than playerPetId, and result reads false until
 * set.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**宠物洗炼结果**/
public class PetWashingOK extends AbstractData {

	private boolean result;//是否成功
	private int petId;// 宠物id
	private String skill;// 属性
	
	public PetWashingOK(int sessionId, int errorCode) {
		super((byte)96,(byte)17, sessionId, errorCode);
	}

	public PetWashingOK() {
		super((byte)96,(byte)17);
	}

	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getSkill() {
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public int getPetId() {
		return petId;
	}

	public void setPetId(int petId) {
		this.petId = petId;
	}
		
}
