/*
 * Response message under the pair 24 and 0x02, one above GetPetList, carrying per-pet data as one
 * array per attribute, plus the openLevel, usePetId and isOpen arrays. Each array is set and
 * returned as the same reference, with no copying and no length checks. Any index alignment across
 * the arrays therefore holds only if the code that fills them keeps it.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取宠物列表(成功)
 */
public class GetPetListOk extends AbstractData {

	/**
	 * openLevel, usePetId and isOpen are set independently of the per-pet arrays below, and
	 * nothing requires them to share a length with those arrays.
	 */
	private int[] openLevel;
	private int[] usePetId;
	private boolean[] isOpen;
	/**
	 * Nothing here checks that petId and the arrays after it have equal lengths; a reader pairing
	 * them by index depends on whoever filled them.
	 */
	private int[] petId;
	private String[] petName;
	private String[] petIcon;
	private int[] petStar;
	private int[] petRank;
	private int[] petRankLevel;
	private int[] petLevel;
	private int[] petElement;
	private int[] petCombat;
	private int[] currFragmentCount;
	private int[] maxFragmentCount;
	private boolean[] isInUse;
	private boolean[] isActivation;
	/**
	 * Each element is a String reference, so single entries can be null even when the array itself
	 * is set.
	 */
	private String[] petAcquireScript;
	private int[] npcType;
	/**
	 * Both constructors leave every array null, so a receiver must handle null for any field whose
	 * setter was never called.
	 */
	public GetPetListOk(int sn, int qty) {
		super((byte) 24, (byte) 0x02, sn, qty);
	}

	public GetPetListOk() {
		super((byte) 24, (byte) 0x02);
	}

	public int[] getOpenLevel() {
		return openLevel;
	}

	/**
	 * Keeps the caller's array reference; changing that array later changes what getOpenLevel
	 * returns.
	 */
	public void setOpenLevel(int[] openLevel) {
		this.openLevel = openLevel;
	}

	public int[] getUsePetId() {
		return usePetId;
	}

	public void setUsePetId(int[] usePetId) {
		this.usePetId = usePetId;
	}

	public boolean[] getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(boolean[] isOpen) {
		this.isOpen = isOpen;
	}

	public int[] getPetId() {
		return petId;
	}

	public void setPetId(int[] petId) {
		this.petId = petId;
	}

	public String[] getPetName() {
		return petName;
	}

	public void setPetName(String[] petName) {
		this.petName = petName;
	}

	public String[] getPetIcon() {
		return petIcon;
	}

	public void setPetIcon(String[] petIcon) {
		this.petIcon = petIcon;
	}

	public int[] getPetStar() {
		return petStar;
	}

	public void setPetStar(int[] petStar) {
		this.petStar = petStar;
	}

	public int[] getPetRank() {
		return petRank;
	}

	public void setPetRank(int[] petRank) {
		this.petRank = petRank;
	}

	public int[] getPetRankLevel() {
		return petRankLevel;
	}

	public void setPetRankLevel(int[] petRankLevel) {
		this.petRankLevel = petRankLevel;
	}

	public int[] getPetLevel() {
		return petLevel;
	}

	public void setPetLevel(int[] petLevel) {
		this.petLevel = petLevel;
	}

	public int[] getPetElement() {
		return petElement;
	}

	public void setPetElement(int[] petElement) {
		this.petElement = petElement;
	}

	public int[] getPetCombat() {
		return petCombat;
	}

	public void setPetCombat(int[] petCombat) {
		this.petCombat = petCombat;
	}

	public int[] getCurrFragmentCount() {
		return currFragmentCount;
	}

	public void setCurrFragmentCount(int[] currFragmentCount) {
		this.currFragmentCount = currFragmentCount;
	}

	public int[] getMaxFragmentCount() {
		return maxFragmentCount;
	}

	public void setMaxFragmentCount(int[] maxFragmentCount) {
		this.maxFragmentCount = maxFragmentCount;
	}

	public boolean[] getIsInUse() {
		return isInUse;
	}

	public void setIsInUse(boolean[] isInUse) {
		this.isInUse = isInUse;
	}

	public boolean[] getIsActivation() {
		return isActivation;
	}

	public void setIsActivation(boolean[] isActivation) {
		this.isActivation = isActivation;
	}

	public String[] getPetAcquireScript() {
		return petAcquireScript;
	}

	public void setPetAcquireScript(String[] petAcquireScript) {
		this.petAcquireScript = petAcquireScript;
	}

	public int[] getNpcType() {
		return npcType;
	}

	public void setNpcType(int[] npcType) {
		this.npcType = npcType;
	}

}
