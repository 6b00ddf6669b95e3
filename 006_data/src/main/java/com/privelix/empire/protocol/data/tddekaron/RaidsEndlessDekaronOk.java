/*
 * Reply to RaidsEndlessDekaron under code pair (66, 28), holding a list of item attributes as
 * separate arrays plus two scalar volume counts. The arrays share per-item field names with
 * GetBlackMarketItemListOk, but this class does not check that they have equal lengths or that any
 * of them is non-null. Setters keep the caller's array reference and getters return that same
 * reference, so later writes to an array show through in this message.
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

public class RaidsEndlessDekaronOk extends AbstractData {
	/**
	 * Each array from itemId down to isStronger is null until its setter runs, so a reader has to
	 * check every one, since a message may set only some.
	 */
	private int[] itemId;
	private String[] itemName;
	private String[] itemIcon;
	private int[] itemType;
	private int[] itemSubType;
	private int[] itemQuality;
	private int[] itemRank;
	private int[] itemCurrLevel;
	private int[] itemMaxLevel;
	private int[] combat;
	private int[] itemNum;
	private int[] itemCount;
	private int[] suitId;
	private int[] useLevel;
	private String[] animationIndexCode;
	/**
	 * Unlike the other arrays, otherInfo is typed as raw bytes, and this class defines no layout
	 * for it.
	 */
	private byte[] otherInfo;
	private boolean[] isStronger;
	/**
	 * Both volume counts default to 0 when unset, unlike the arrays, which default to null.
	 */
	private int raidsVolume;
	private int raidsVolumeNext;
	
	/**
	 * Passes only the code pair to AbstractData, without ack and ret.
	 */
	public RaidsEndlessDekaronOk() {
		super((byte) 66, (byte) 28);
	}

	/**
	 * Forwards ack and ret to AbstractData together with the same code pair.
	 */
	public RaidsEndlessDekaronOk(int ack, int ret) {
		super((byte) 66, (byte) 28, ack, ret);
	}

	public int[] getItemId() {
		return itemId;
	}

	/**
	 * Stores the reference as given, so later writes to the caller's array are visible through
	 * getItemId.
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public String[] getItemName() {
		return itemName;
	}

	public void setItemName(String[] itemName) {
		this.itemName = itemName;
	}

	public String[] getItemIcon() {
		return itemIcon;
	}

	public void setItemIcon(String[] itemIcon) {
		this.itemIcon = itemIcon;
	}

	public int[] getItemType() {
		return itemType;
	}

	public void setItemType(int[] itemType) {
		this.itemType = itemType;
	}

	public int[] getItemSubType() {
		return itemSubType;
	}

	public void setItemSubType(int[] itemSubType) {
		this.itemSubType = itemSubType;
	}

	public int[] getItemQuality() {
		return itemQuality;
	}

	public void setItemQuality(int[] itemQuality) {
		this.itemQuality = itemQuality;
	}

	public int[] getItemRank() {
		return itemRank;
	}

	public void setItemRank(int[] itemRank) {
		this.itemRank = itemRank;
	}

	public int[] getItemCurrLevel() {
		return itemCurrLevel;
	}

	public void setItemCurrLevel(int[] itemCurrLevel) {
		this.itemCurrLevel = itemCurrLevel;
	}

	public int[] getItemMaxLevel() {
		return itemMaxLevel;
	}

	public void setItemMaxLevel(int[] itemMaxLevel) {
		this.itemMaxLevel = itemMaxLevel;
	}

	public int[] getCombat() {
		return combat;
	}

	public void setCombat(int[] combat) {
		this.combat = combat;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	public int[] getItemCount() {
		return itemCount;
	}

	public void setItemCount(int[] itemCount) {
		this.itemCount = itemCount;
	}

	public int[] getSuitId() {
		return suitId;
	}

	public void setSuitId(int[] suitId) {
		this.suitId = suitId;
	}

	public int[] getUseLevel() {
		return useLevel;
	}

	public void setUseLevel(int[] useLevel) {
		this.useLevel = useLevel;
	}

	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	public byte[] getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}

	public boolean[] getIsStronger() {
		return isStronger;
	}

	public void setIsStronger(boolean[] isStronger) {
		this.isStronger = isStronger;
	}

	public int getRaidsVolume() {
		return raidsVolume;
	}

	public void setRaidsVolume(int raidsVolume) {
		this.raidsVolume = raidsVolume;
	}

	public int getRaidsVolumeNext() {
		return raidsVolumeNext;
	}

	public void setRaidsVolumeNext(int raidsVolumeNext) {
		this.raidsVolumeNext = raidsVolumeNext;
	}
}
