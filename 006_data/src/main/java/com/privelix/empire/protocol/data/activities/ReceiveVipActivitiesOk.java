/*
 * Holds the reply to a VIP reward claim under byte codes 67 and 33. It carries the next VIP level
 * and whether that level's reward is claimed, player animation codes, per-item arrays, a raw byte
 * block, and a boolean array of "stronger" flags. Setters store values unchecked and getters
 * return the same references, so arrays are shared with callers rather than copied. Until set,
 * arrays are null, ints are 0 and booleans are false.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/** 
 * 领取VIP特权成功
 */
public class ReceiveVipActivitiesOk extends AbstractData{

	// 下一个vip等级
	private int nextVipLevel;
	// 下一个vip等级奖励是否领取
	private boolean nextIsReceive;
	// 玩家动画码
	private String[] playerAnimationIndexCode;
	/**
	 * Nothing in the class ties this array's length to the other item arrays or to isStronger.
	 * Matching entries by index is left to whoever fills them.
	 */
	private int[] itemId;
	private String[] itemName;
	private String[] itemIcon;
	private int[] itemType;
	private int[] itemSubType;
	// 道具数量
	private int[] itemNum;
	// rank等级
	private int[] itemQualityRank;
	// quality品质
	private int[] itemQualityType;
	private int[] itemCurrLevel;
	private int[] itemMaxLevel;
	// 战力
	private int[] itemCombat;
	private int[] suitId;
	// 使用等级
	private int[] useLevel;
	// 动画码
	private String[] animationIndexCode;
	// 其他信息
	private byte[] otherInfo;
	// 是否更强
	private boolean[] isStronger;
	
	public ReceiveVipActivitiesOk(int sessionId, int serialNo) {
		// Combines the fixed codes 67 and 33 with the given session id and serial number.
		super((byte) 67, (byte) 33, sessionId, serialNo);
	}

	public ReceiveVipActivitiesOk() {
		super((byte) 67, (byte) 33);
	}

	public int getNextVipLevel() {
		return nextVipLevel;
	}

	public void setNextVipLevel(int nextVipLevel) {
		this.nextVipLevel = nextVipLevel;
	}

	/**
	 * This boolean getter uses the "is" prefix, unlike getIsReceive in GetVipActivitiesInfoOk.
	 * Under JavaBeans naming, the property it exposes is nextIsReceive.
	 */
	public boolean isNextIsReceive() {
		return nextIsReceive;
	}

	public void setNextIsReceive(boolean nextIsReceive) {
		this.nextIsReceive = nextIsReceive;
	}

	public String[] getPlayerAnimationIndexCode() {
		// Returns the stored array directly, so edits made through the result change this object.
		return playerAnimationIndexCode;
	}

	public void setPlayerAnimationIndexCode(String[] playerAnimationIndexCode) {
		this.playerAnimationIndexCode = playerAnimationIndexCode;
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
		// Rank and quality sit in two separate arrays here, itemQualityRank and itemQualityType.
		// Code written against GetVipActivitiesInfoOk's itemRank and itemQuality getters will not
		// find these names.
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
		// Returns the byte block exactly as set, or null if setOtherInfo was never called.
		return otherInfo;
	}

	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}

	public boolean[] getIsStronger() {
		// The field is null until set. An array made with new boolean[n] starts with every element
		// false.
		return isStronger;
	}

	public void setIsStronger(boolean[] isStronger) {
		this.isStronger = isStronger;
	}
	
}
