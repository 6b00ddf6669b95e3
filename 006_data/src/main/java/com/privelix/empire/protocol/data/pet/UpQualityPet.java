/*
 * Carries one pet id. Both constructors give the superclass bytes 24 and 11, and the two-argument
 * one also passes command and serialNo.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 升级宠物品质
 *
 */
public class UpQualityPet  extends AbstractData {

	
	/**
	 * Stays 0 until setPetId runs, since nothing else assigns it.
	 */
	private int petId;// 宠物id

	public UpQualityPet(int command,int serialNo) {
		super((byte) 24,(byte) 11, command, serialNo);
	}

	public UpQualityPet() {
		super((byte) 24,(byte) 11);
	}

	/**
	 * @return 宠物id
	 */
	public int getPetId() {
		return petId;
	}

	/**
	 * @param 宠物id
	 */
	public void setPetId(int petId) {
		this.petId = petId;
	}

	
}
