/*
 * Carries the reply for message code 10 in module 89, which describes the rewards granted plus
 * some boss and holder state. The rewards are held as parallel arrays, one slot per reward item.
 * Each setter stores the caller's array reference as given, and each getter returns that same
 * reference, so editing an array after setting it also changes this message. Nothing here checks
 * that the per-item arrays have equal lengths. Whoever fills them must keep index i describing the
 * same reward in every array, or a reader walking them together will mismatch items or run past
 * the end.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 战争BOSS-领取活动奖励返回
 * 
 */
public class FinishWarBossSubOk extends AbstractData {

	// 领取奖励ID
	private int[] itemId;

	// 领取奖励Name
	private String[] itemName;

	// 领取奖励图标
	private String[] itemIcon;

	// 领取奖励类型
	private int[] itemType;

	// 领取奖励子类型
	private int[] itemSubType;

	// 领取奖励数量
	private int[] itemNum;

	// 领取奖励品级
	private int[] itemQualityRank;

	// 领取奖励星级
	private int[] itemQualityType;

	// 领取奖励等级
	private int[] itemCurrLevel;

	// 领取奖励最高等级
	private int[] itemMaxLevel;

	// 领取奖励战斗力
	private int[] itemCombat;

	// 领取奖励套件
	private int[] suitId;

	// 领取奖励使用等级
	private int[] useLevel;

	// 领取奖励高级特效
	private String[] animationIndexCode;

	// 其他信息
	private byte[] otherInfo;

	// 领取奖励是否提升
	private boolean[] isStronger;

	// 当前是否占领
	private boolean holdFlag;
	
	//boss占领者
	private String holderMsg;

	// Boss编号
	private int bossId;
	
	/**
	 * Forwards packLen and respCode to the superclass along with the fixed module byte 89 and
	 * message byte 10.
	 */
	public FinishWarBossSubOk(int packLen, int respCode) {
		super((byte) 89, (byte) 10, packLen, respCode);
	}

	/**
	 * Passes only the fixed 89 and 10 pair, so length and response code are left to however the
	 * superclass's two-argument constructor sets them.
	 */
	public FinishWarBossSubOk() {
		super((byte) 89, (byte) 10);
	}

	/**
	 * 领取奖励ID
	 */
	public int[] getItemId() {
		return itemId;
	}

	/**
	 * 领取奖励ID
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	/**
	 * 领取奖励Name
	 */
	public String[] getItemName() {
		return itemName;
	}

	/**
	 * 领取奖励Name
	 */
	public void setItemName(String[] itemName) {
		this.itemName = itemName;
	}

	/**
	 * 领取奖励图标
	 */
	public String[] getItemIcon() {
		return itemIcon;
	}

	/**
	 * 领取奖励图标
	 */
	public void setItemIcon(String[] itemIcon) {
		this.itemIcon = itemIcon;
	}

	/**
	 * 领取奖励类型
	 */
	public int[] getItemType() {
		return itemType;
	}

	/**
	 * 领取奖励类型
	 */
	public void setItemType(int[] itemType) {
		this.itemType = itemType;
	}

	/**
	 * 领取奖励子类型
	 */
	public int[] getItemSubType() {
		return itemSubType;
	}

	/**
	 * 领取奖励子类型
	 */
	public void setItemSubType(int[] itemSubType) {
		this.itemSubType = itemSubType;
	}

	/**
	 * 领取奖励数量
	 */
	public int[] getItemNum() {
		return itemNum;
	}

	/**
	 * 领取奖励数量
	 */
	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	/**
	 * 领取奖励品级
	 */
	public int[] getItemQualityRank() {
		return itemQualityRank;
	}

	/**
	 * 领取奖励品级
	 */
	public void setItemQualityRank(int[] itemQualityRank) {
		this.itemQualityRank = itemQualityRank;
	}

	/**
	 * 领取奖励星级
	 */
	public int[] getItemQualityType() {
		return itemQualityType;
	}

	/**
	 * 领取奖励星级
	 */
	public void setItemQualityType(int[] itemQualityType) {
		this.itemQualityType = itemQualityType;
	}

	/**
	 * 领取奖励等级
	 */
	public int[] getItemCurrLevel() {
		return itemCurrLevel;
	}

	/**
	 * 领取奖励等级
	 */
	public void setItemCurrLevel(int[] itemCurrLevel) {
		this.itemCurrLevel = itemCurrLevel;
	}

	/**
	 * 领取奖励最高等级
	 */
	public int[] getItemMaxLevel() {
		return itemMaxLevel;
	}

	/**
	 * 领取奖励最高等级
	 */
	public void setItemMaxLevel(int[] itemMaxLevel) {
		this.itemMaxLevel = itemMaxLevel;
	}

	/**
	 * 领取奖励战斗力
	 */
	public int[] getItemCombat() {
		return itemCombat;
	}

	/**
	 * 领取奖励战斗力
	 */
	public void setItemCombat(int[] itemCombat) {
		this.itemCombat = itemCombat;
	}

	/**
	 * 领取奖励套件
	 */
	public int[] getSuitId() {
		return suitId;
	}

	/**
	 * 领取奖励套件
	 */
	public void setSuitId(int[] suitId) {
		this.suitId = suitId;
	}

	/**
	 * 领取奖励使用等级
	 */
	public int[] getUseLevel() {
		return useLevel;
	}

	/**
	 * 领取奖励使用等级
	 */
	public void setUseLevel(int[] useLevel) {
		this.useLevel = useLevel;
	}

	/**
	 * 领取奖励高级特效
	 */
	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	/**
	 * 领取奖励高级特效
	 */
	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	/**
	 * 其他信息
	 */
	public byte[] getOtherInfo() {
		return otherInfo;
	}

	/**
	 * 其他信息
	 */
	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}

	/**
	 * 领取奖励是否提升
	 */
	public boolean[] getIsStronger() {
		return isStronger;
	}

	/**
	 * 领取奖励是否提升
	 */
	public void setIsStronger(boolean[] isStronger) {
		this.isStronger = isStronger;
	}

	/**
	 * 当前是否占领
	 */
	public boolean getHoldFlag() {
		return holdFlag;
	}

	/**
	 * 当前是否占领
	 */
	public void setHoldFlag(boolean holdFlag) {
		this.holdFlag = holdFlag;
	}

	/**
	 * Boss编号
	 */
	public int getBossId() {
		return bossId;
	}

	/**
	 * Boss编号
	 */
	public void setBossId(int bossId) {
		this.bossId = bossId;
	}

	/**
	 * boss占领者
	 */
	public String getHolderMsg() {
		return holderMsg;
	}

	/**
	 * boss占领者
	 */
	public void setHolderMsg(String holderMsg) {
		this.holderMsg = holderMsg;
	}


	// 特效类型
	private int effectType;
	// 特效值
	private int effectValue;

	public int getEffectType() {
		return effectType;
	}

	public void setEffectType(int effectType) {
		this.effectType = effectType;
	}

	public int getEffectValue() {
		return effectValue;
	}

	public void setEffectValue(int effectValue) {
		this.effectValue = effectValue;
	}

}
