package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * Reply listing the items received from a streak pack. Every array except otherInfo is parallel,
 * one index per item, so all of them must have the same length.
 */
public class ReceiveStraightPackOk extends AbstractData {

	private int[] itemId; //物品ID
	private String[] itemName; //物品名
	private String[] itemIcon; //物品图标
	private int[] itemType; //物品类型
	private int[] itemSubType; // 物品二级类型
	private int[] itemNum; // 物品数量
	private int[] itemQualityRank; // 物品品级
	private int[] itemQualityType; // 物品品质
	/**
	 * Read together with itemMaxLevel at the same index; it is the item's current enhancement
	 * level.
	 */
	private int[] itemCurrLevel; // 当前强化等级
	private int[] itemMaxLevel; // 强化最大等级
	private int[] itemCombat;// 战斗力
	private int[] suitId; // 套装ID
	private int[] useLevel; // 使用等级
	private String[] animationIndexCode;// 动画索引编码
	/**
	 * Unlike the other fields this is a byte array, not one entry per item, so its length need not
	 * match the item count.
	 */
	private byte[] otherInfo;// 其他信息
	/**
	 * One flag per item, at the same index as the item's other arrays.
	 */
	private boolean[] isStronger;// 是否装备更好
	
	/**
	 * Type pair (65, 28); both constructors must agree on it.
	 */
	public ReceiveStraightPackOk(int from, int to) {
		super((byte) 65, (byte) 28, from, to);
	}

	public ReceiveStraightPackOk() {
		super((byte) 65, (byte) 28);
	}

	/**
	 * @return the itemId
	 */
	public int[] getItemId() {
		return itemId;
	}

	/**
	 * @param itemId the itemId to set
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	/**
	 * @return the itemName
	 */
	public String[] getItemName() {
		return itemName;
	}

	/**
	 * @param itemName the itemName to set
	 */
	public void setItemName(String[] itemName) {
		this.itemName = itemName;
	}

	/**
	 * @return the itemIcon
	 */
	public String[] getItemIcon() {
		return itemIcon;
	}

	/**
	 * @param itemIcon the itemIcon to set
	 */
	public void setItemIcon(String[] itemIcon) {
		this.itemIcon = itemIcon;
	}

	/**
	 * @return the itemType
	 */
	public int[] getItemType() {
		return itemType;
	}

	/**
	 * @param itemType the itemType to set
	 */
	public void setItemType(int[] itemType) {
		this.itemType = itemType;
	}

	/**
	 * @return the itemSubType
	 */
	public int[] getItemSubType() {
		return itemSubType;
	}

	/**
	 * @param itemSubType the itemSubType to set
	 */
	public void setItemSubType(int[] itemSubType) {
		this.itemSubType = itemSubType;
	}

	/**
	 * @return the itemNum
	 */
	public int[] getItemNum() {
		return itemNum;
	}

	/**
	 * @param itemNum the itemNum to set
	 */
	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	/**
	 * @return the itemQualityRank
	 */
	public int[] getItemQualityRank() {
		return itemQualityRank;
	}

	/**
	 * @param itemQualityRank the itemQualityRank to set
	 */
	public void setItemQualityRank(int[] itemQualityRank) {
		this.itemQualityRank = itemQualityRank;
	}

	/**
	 * @return the itemQualityType
	 */
	public int[] getItemQualityType() {
		return itemQualityType;
	}

	/**
	 * @param itemQualityType the itemQualityType to set
	 */
	public void setItemQualityType(int[] itemQualityType) {
		this.itemQualityType = itemQualityType;
	}

	/**
	 * @return the itemCurrLevel
	 */
	public int[] getItemCurrLevel() {
		return itemCurrLevel;
	}

	/**
	 * @param itemCurrLevel the itemCurrLevel to set
	 */
	public void setItemCurrLevel(int[] itemCurrLevel) {
		this.itemCurrLevel = itemCurrLevel;
	}

	/**
	 * @return the itemMaxLevel
	 */
	public int[] getItemMaxLevel() {
		return itemMaxLevel;
	}

	/**
	 * @param itemMaxLevel the itemMaxLevel to set
	 */
	public void setItemMaxLevel(int[] itemMaxLevel) {
		this.itemMaxLevel = itemMaxLevel;
	}

	/**
	 * @return the itemCombat
	 */
	public int[] getItemCombat() {
		return itemCombat;
	}

	/**
	 * @param itemCombat the itemCombat to set
	 */
	public void setItemCombat(int[] itemCombat) {
		this.itemCombat = itemCombat;
	}

	/**
	 * @return the suitId
	 */
	public int[] getSuitId() {
		return suitId;
	}

	/**
	 * @param suitId the suitId to set
	 */
	public void setSuitId(int[] suitId) {
		this.suitId = suitId;
	}

	/**
	 * @return the useLevel
	 */
	public int[] getUseLevel() {
		return useLevel;
	}

	/**
	 * @param useLevel the useLevel to set
	 */
	public void setUseLevel(int[] useLevel) {
		this.useLevel = useLevel;
	}

	/**
	 * @return the animationIndexCode
	 */
	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	/**
	 * @param animationIndexCode the animationIndexCode to set
	 */
	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	/**
	 * @return the otherInfo
	 */
	public byte[] getOtherInfo() {
		return otherInfo;
	}

	/**
	 * @param otherInfo the otherInfo to set
	 */
	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}

	/**
	 * @return the isStronger
	 */
	public boolean[] getIsStronger() {
		return isStronger;
	}

	/**
	 * @param isStronger the isStronger to set
	 */
	public void setIsStronger(boolean[] isStronger) {
		this.isStronger = isStronger;
	}
}
