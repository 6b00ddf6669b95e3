/*
 * Reply that pairs the same five scalar totals found in GetMedalListOk with an item list held as
 * one array for each property. The properties run from id, name and icon through type, count,
 * quality, levels, combat power, suit and level limit to animation code, an obtained flag and a
 * stronger flag. Both constructors pass 88 and 6 to AbstractData. Each field has a plain getter
 * and setter, and arrays are stored and returned by reference. Any array left unset stays null.
 */
package com.privelix.empire.protocol.data.medal;

import com.privelix.protocol.data.AbstractData;

/**
 * 领取成就完成回馈
 */
public class ReceiveAchievementOk extends AbstractData {
	/**
	 * Each of these is one value for the whole reply and stays 0 if the writer never sets it.
	 */
	private int allAttack; // 攻击
	private int allDefense; // 防御
	private int allHp; // 生命
	private int allCrit; // 暴击
	private int allAccurate; // 命中

	/**
	 * The item arrays start as null, so a reply with no items may carry either null or empty
	 * arrays, depending on what the writer set.
	 */
	private int[] itemId; // 物品ID
	private String[] itemName; // 物品名字
	private String[] itemIcon; // 物品图标
	private int[] itemType; // 物品类型
	private int[] itemSubType; // 物品子类型
	private int[] itemNum; // 物品数量
	/**
	 * Quality rank and quality type sit in two separate int arrays that are set independently.
	 */
	private int[] itemQualityRank; // 物品品质
	private int[] itemQualityType; // 品阶
	/**
	 * Paired with itemMaxLevel; the class stores both arrays exactly as given.
	 */
	private int[] itemCurrLevel; // 当前等级
	private int[] itemMaxLevel; // 最大等级
	private int[] itemCombat; // 战斗力
	private int[] suitId; // 所属套装id
	private int[] useLevel; // 限制等级
	/**
	 * Whatever its comment says, this is a String array, so it holds code text, not a numeric
	 * count. MoveOk keeps the count in its own int array.
	 */
	private String[] animationIndexCode; // 动画代码段数
	/**
	 * Kept as a byte array, unlike the boolean isStronger, so each flag here is read as a number.
	 */
	private byte[] otherInfo; // 获取物品的其它信息（用于处理类似头像框、称号是否已经获取过）（0表示为没有获取此物品，1表示已经获取）
	private boolean[] isStronger; // 是否更强（在战斗力有变化的情况下）

	public ReceiveAchievementOk(int serverModelId, int methodNo) {
		super((byte) 88, (byte) 6, serverModelId, methodNo);
	}

	public ReceiveAchievementOk() {
		super((byte) 88, (byte) 6);
	}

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

	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	/**
	 * Returns the stored byte array itself, so writes through it change this reply.
	 */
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
