/*
 * Carries the server's preview of biochemistry lab reward items as a message with type 63 and
 * command 56, which both constructors hand to AbstractData. Each item attribute is kept in its own
 * array field. The class only stores and returns those arrays through getter and setter pairs,
 * with no checks on length or content. Every array field is null until its setter runs, so readers
 * must allow for null.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * [{@link #type}-{@link #cmd}]«预览生化实验室奖品»命令
 * [63-56]<br/><br/> 服务器通知客户端预览宝箱奖品
 */
public class PreviewBiochemistryRewardOk extends AbstractData {

	/**
	 * Passes sequence and token unchanged to AbstractData, together with the fixed 63/56 pair.
	 */
	public PreviewBiochemistryRewardOk(int sequence, int token) {
		super((byte) 63, (byte) 56, sequence, token);
	}

	/**
	 * Leaves sequence and token to AbstractData's two-argument constructor; this class fixes only
	 * the 63/56 pair.
	 */
	public PreviewBiochemistryRewardOk() {
		super((byte) 63, (byte) 56);
	}

	/**
	 * The item arrays are independent fields and nothing here ties their lengths together, so code
	 * that reads them at a shared index has to keep them the same length itself.
	 */
	private int[] itemId;

	private String[] itemName;

	private String[] itemIcon;

	private int[] itemType;

	private int[] itemSubType;

	private int[] itemNum;

	private int[] itemQualityRank;

	private int[] itemQualityType;

	private int[] itemCurrLevel;

	private int[] itemMaxLevel;

	private int[] itemCombat;

	private int[] suitId;

	private int[] useLevel;

	private String[] animationIndexCode;

	/**
	 * Unlike its neighbours, this is one flat byte array, and this class gives it no structure.
	 */
	private byte[] otherInfo;

	private boolean[] isStronger;

	public int[] getItemId() {
		return itemId;
	}

	/**
	 * Stores the caller's array reference without copying, so later writes to that array show
	 * through getItemId; every array setter in this class works the same way.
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
