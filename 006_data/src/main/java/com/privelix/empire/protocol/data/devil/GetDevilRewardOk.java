/*
 * Carries a reward result under the codes 0x40 and 0x06 as a group of item arrays, one per
 * attribute such as id, name, icon, type, count and level, plus a byte array and a boolean array.
 * The class only stores and returns these references; it does no sizing, copying or validation.
 * Every array is null until its setter runs.
 */
package com.privelix.empire.protocol.data.devil;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 *         获取剑池魔神奖励返回
 * 
 */
public class GetDevilRewardOk extends AbstractData {
	// 道具ID
	private int[] itemId;	
	// 道具名称
    private String[] itemName;
	// 道具图标 
    private String[] itemIcon;
	// 道具类型
    private int[] itemType;
	// 道具子类型
    private int[] itemSubType;
	// 道具数量（针对非装备类）
    private int[] itemNum;
	// 道具资质（针对装备类）
    private int[] itemQualityRank;
	// 道具是否特殊（针对装备类）
    private int[] itemQualityType;
	// 道具当前等级（针对装备类）
    private int[] itemCurrLevel;
	// 道具最大等级（针对装备类）
    private int[] itemMaxLevel;
	// 道具评分
    private int[] itemCombat;
	// 套装id
    private int[] suitId;
	//使用要求等级
    private int[] useLevel;
	// 动画索引code
	private String[] animationIndexCode;
	// （预留字段）
	private byte[] otherInfo;	
	// 是否比原来强
	private boolean[] isStronger;
	
	/**
	 * Both constructors leave every array null, so code that reads the result should expect null
	 * for any attribute the sender did not fill.
	 */
	public GetDevilRewardOk(int mainType, int subType) {
		super((byte) 0x40, (byte) 0x06, mainType, subType);
	}

	public GetDevilRewardOk() {
		super((byte) 0x40, (byte) 0x06);
	}

	public int[] getItemId() {
		return itemId;
	}

	/**
	 * Setters assign the given array directly; if the caller reuses or edits that array after
	 * setting it, the stored value changes too.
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

	/**
	 * otherInfo is a raw byte array, unlike the int and String arrays around it; the class does
	 * not interpret its bytes.
	 */
	public byte[] getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}

	/**
	 * isStronger is a boolean array, so in an array made with new boolean[n] any element the
	 * filler skips reads false by Java default.
	 */
	public boolean[] getIsStronger() {
		return isStronger;
	}

	public void setIsStronger(boolean[] isStronger) {
		this.isStronger = isStronger;
	}
}
