/*
 * Message holding one pet's id, name, icon, numeric stats and a current and maximum fragment
 * count, built with the fixed pair 24 and 0x04, one above the 0x03 used by CallPet. Every field is
 * a plain value that is set and read through its accessor, with no checks or derived values.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 宠物召唤成功
 */
public class CallPetOk extends AbstractData {

	private int petId;
	/**
	 * Stays null until setPetName is called, because the class never fills it itself.
	 */
	private String petName;
	private String petIcon;
	private int petStar;
	private int petRank;
	private int petRankLevel;
	private int petLevel;
	private int petElement;
	private int petCombat;
	/**
	 * Nothing ties currFragmentCount to maxFragmentCount, so a current count above the maximum is
	 * stored as given.
	 */
	private int currFragmentCount;
	private int maxFragmentCount;
	
	/**
	 * Uses the same byte pair as the no-argument constructor; sn and qty are only forwarded to
	 * AbstractData.
	 */
	public CallPetOk(int sn, int qty) {
		super((byte) 24, (byte) 0x04, sn, qty);
	}

	public CallPetOk() {
		super((byte) 24, (byte) 0x04);
	}

	public int getPetId() {
		return petId;
	}

	public void setPetId(int petId) {
		this.petId = petId;
	}

	public String getPetName() {
		return petName;
	}

	public void setPetName(String petName) {
		this.petName = petName;
	}

	public String getPetIcon() {
		return petIcon;
	}

	public void setPetIcon(String petIcon) {
		this.petIcon = petIcon;
	}

	public int getPetStar() {
		return petStar;
	}

	public void setPetStar(int petStar) {
		this.petStar = petStar;
	}

	public int getPetRank() {
		return petRank;
	}

	public void setPetRank(int petRank) {
		this.petRank = petRank;
	}

	public int getPetRankLevel() {
		return petRankLevel;
	}

	public void setPetRankLevel(int petRankLevel) {
		this.petRankLevel = petRankLevel;
	}

	public int getPetLevel() {
		return petLevel;
	}

	public void setPetLevel(int petLevel) {
		this.petLevel = petLevel;
	}

	public int getPetElement() {
		return petElement;
	}

	public void setPetElement(int petElement) {
		this.petElement = petElement;
	}

	public int getPetCombat() {
		return petCombat;
	}

	public void setPetCombat(int petCombat) {
		this.petCombat = petCombat;
	}

	public int getCurrFragmentCount() {
		return currFragmentCount;
	}

	public void setCurrFragmentCount(int currFragmentCount) {
		this.currFragmentCount = currFragmentCount;
	}

	public int getMaxFragmentCount() {
		return maxFragmentCount;
	}

	public void setMaxFragmentCount(int maxFragmentCount) {
		this.maxFragmentCount = maxFragmentCount;
	}

}
