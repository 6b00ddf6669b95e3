/*
 * Server reply, type 63 command 30, returning the data for a claimed chapter reward. Its sixteen
 * item attribute arrays match those of the biochemistry preview and claim replies in name and
 * type, though it has no newGunId. The class stores and returns each array as given and makes no
 * checks.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * [{@link #type}-{@link #cmd}]«领取章节奖励OK»命令
 * [63-30]<br/><br/>
 * 服务器返回领取成功的数据
 */
public class ReceiveChapterRewardOk extends AbstractData {

	public ReceiveChapterRewardOk(int sequence, int token) {
		super((byte) 63, (byte) 30, sequence, token);
	}

	public ReceiveChapterRewardOk() {
		super((byte) 63, (byte) 30);
	}

	/**
	 * The arrays are separate fields and nothing keeps their lengths equal, so code reading them
	 * at a shared index must guarantee that itself.
	 */
	private int[] itemId;

	private String[] itemName;

	private String[] itemIcon;

	private int[] itemType;

	private int[] itemSubType;

	private int[] itemNum;

	/**
	 * Quality is sent as two arrays, itemQualityRank and itemQualityType, not as the itemQuality
	 * and itemRank pair used by the stage challenge reply.
	 */
	private int[] itemQualityRank;

	private int[] itemQualityType;

	private int[] itemCurrLevel;

	private int[] itemMaxLevel;

	private int[] itemCombat;

	private int[] suitId;

	private int[] useLevel;

	private String[] animationIndexCode;

	/**
	 * Flat byte array to which this class gives no structure.
	 */
	private byte[] otherInfo;

	private boolean[] isStronger;

	public int[] getItemId() {
		return itemId;
	}

	/**
	 * Stores the array reference itself, so a caller that keeps writing to the array after setting
	 * it changes what this message later returns; every array setter here works the same way.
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

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	public int[] getItemQualityRank() {
		return itemQualityRank;
	}

	public void setItemQualityRank(int[] itemQualityRank) {
		this.itemQualityRank = itemQualityRank;
	}

	public int[] getItemQualityType() {
		return itemQualityType;
	}

	public void setItemQualityType(int[] itemQualityType) {
		this.itemQualityType = itemQualityType;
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

	public int[] getItemCombat() {
		return itemCombat;
	}

	public void setItemCombat(int[] itemCombat) {
		this.itemCombat = itemCombat;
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
}
