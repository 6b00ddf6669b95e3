/*
 * Data built with the byte pair (21, 56) holding six scalar ints, seventeen arrays of outfit data
 * and one byte array of other optional information. The scalars and the arrays are independent of
 * each other. Setting an array does not recompute any scalar, and setting a scalar does not touch
 * the arrays, so whoever fills the object must set both kinds. Every value is stored and returned
 * as given: arrays are kept by reference, not copied.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取角色装扮列表成功
 *
 */
public class GetFashionListOk extends AbstractData {
	/**
	 * These six ints default to 0 and change only through their setters. No method here derives
	 * them from the item arrays, so a 0 may mean unset or a real zero.
	 */
	private int allAttack;
	private int allDefense;
	private int allHp;
	private int allCrit;
	private int allAccurate;
	private int allCombat;
	/** 装扮唯一id列表 */
	private int[] itemId;
	/** 装扮名称列表 */
	private String[] itemName;
	/** 装扮图标列表 */
	private String[] itemIcon;
	/** 装扮类型列表 */
	private int[] itemType;
	/** 装扮子类型列表 */
	private int[] itemSubType;
	/** 装扮数量 */
	private int[] itemNum;
	/** 装扮品阶列表 */
	private int[] itemQualityRank;
	/** 装扮品质列表 */
	private int[] itemQualityType;
	/** 装扮当前等级 */
	private int[] itemCurrLevel;
	/** 装扮最大等级 */
	private int[] itemMaxLevel;
	/** 装扮战力列表 */
	private int[] itemCombat;
	/** 装扮所属套装id */
	private int[] suitId;
	/** 装扮使用等级 */
	private int[] useLevel;
	/** 装扮动画编号code */
	private String[] animationIndexCode;
	/** 装扮获取方式 */
	private String[] acquireScript;
	/** 是否是VIP激活的装扮 */
	private boolean[] isVipActivation;
	/** 装扮状态列表 */
	private int[] status;
	/** 其他可选信息 */
	private byte[] otherInfo;

	/**
	 * Declared before the no-argument constructor, unlike the sibling classes. Both pass (21, 56),
	 * and this one also forwards src and dst.
	 */
	public GetFashionListOk (int src, int dst) {
		super((byte) 21, (byte) 56, src, dst);
	}

	public GetFashionListOk() {
		super((byte) 21, (byte) 56);
	}

	/**
	 * Returns the stored int directly; it stays 0 until setAllAttack is called.
	 */
	public int getAllAttack() {
		return allAttack;
	}

	public void setAllAttack(int allAttack) {
		this.allAttack = allAttack;
	}

	public int getAllDefense() {
		return allDefense;
	}

	public void setAllDefense(int allDefense) {
		this.allDefense = allDefense;
	}

	public int getAllHp() {
		return allHp;
	}

	public void setAllHp(int allHp) {
		this.allHp = allHp;
	}

	public int getAllCrit() {
		return allCrit;
	}

	public void setAllCrit(int allCrit) {
		this.allCrit = allCrit;
	}

	public int getAllAccurate() {
		return allAccurate;
	}

	public void setAllAccurate(int allAccurate) {
		this.allAccurate = allAccurate;
	}

	public int getAllCombat() {
		return allCombat;
	}

	public void setAllCombat(int allCombat) {
		this.allCombat = allCombat;
	}

	/**
	 * Returns the stored reference, so a caller that changes the result changes this object. The
	 * array is null until setItemId runs.
	 */
	public int[] getItemId() {
		return itemId;
	}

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

	/**
	 * A string array like the name and icon arrays; its length is not checked against the item id
	 * array.
	 */
	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	public String[] getAcquireScript() {
		return acquireScript;
	}

	public void setAcquireScript(String[] acquireScript) {
		this.acquireScript = acquireScript;
	}

	/**
	 * This is a primitive boolean array, so its entries cannot be null, though the array reference
	 * starts null until set.
	 */
	public boolean[] getIsVipActivation() {
		return isVipActivation;
	}

	public void setIsVipActivation(boolean[] isVipActivation) {
		this.isVipActivation = isVipActivation;
	}

	public int[] getStatus() {
		return status;
	}

	public void setStatus(int[] status) {
		this.status = status;
	}

	/**
	 * An opaque byte array stored as given; this class neither parses nor copies it.
	 */
	public byte[] getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}
}
