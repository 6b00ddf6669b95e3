/*
 * Holds the reply to the VIP list request, tagged with the byte pair 67 and 31. It carries a
 * received flag, the current and next VIP levels, a set of per-item arrays and a raw byte block.
 * Values are put in through the setters and read back through the getters, with no validation
 * anywhere. Until set, fields keep Java defaults: false, 0, or null for every array.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/** 
 * VIP特权list
 */
public class GetVipActivitiesInfoOk extends AbstractData{

	// 是否领取VIP奖励
	private boolean isReceive;
	// 道具id
	private int[] itemId;
	/**
	 * Like the other item arrays below, itemName has no length check, and nothing keeps it aligned
	 * with itemId. Any pairing of entries by index is left to the code that fills these arrays.
	 */
	private String[] itemName;
	private String[] itemIcon;
	private int[] itemType;
	private int[] itemSubType;
	private int[] itemQuality;
	private int[] itemRank;
	private int[] itemCurrLevel;
	private int[] itemMaxLevel;
	// 道具数量
	private int[] itemNum;
	private int[] combat;
	private int[] suitId;
	private int[] useLevel;
	// 动画索引码
	private String[] animationIndexCode;
	// 其他信息
	private byte[] otherInfo;
	// 下一个vip等级
	private int nextVipLevel;
	// 当前vip等级
	private int currVipLevel;
	
	public GetVipActivitiesInfoOk(int sessionId, int serialNo) {
		// Passes the fixed codes together with the given session id and serial number. The
		// no-argument constructor below must pass the same 67 and 31, or instances built the two
		// ways would carry different codes.
		super((byte) 67, (byte) 31, sessionId, serialNo);
	}

	public GetVipActivitiesInfoOk() {
		super((byte) 67, (byte) 31);
	}

	public boolean getIsReceive() {
		return isReceive;
	}

	public void setIsReceive(boolean isReceive) {
		this.isReceive = isReceive;
	}

	public int[] getItemId() {
		// Returns the stored array itself rather than a copy, so writing into the result changes
		// this object's contents.
		return itemId;
	}

	public void setItemId(int[] itemId) {
		// Keeps the caller's reference and accepts null. Later edits to the caller's array show
		// through this object.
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

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	public int[] getCombat() {
		return combat;
	}

	public void setCombat(int[] combat) {
		this.combat = combat;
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
		// Returns the same byte array that was set, or null if setOtherInfo was never called.
		return otherInfo;
	}

	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}

	public int getNextVipLevel() {
		return nextVipLevel;
	}

	public void setNextVipLevel(int nextVipLevel) {
		this.nextVipLevel = nextVipLevel;
	}

	public int getCurrVipLevel() {
		return currVipLevel;
	}

	public void setCurrVipLevel(int currVipLevel) {
		// No check relates currVipLevel to nextVipLevel, so any int pair is stored, including
		// negatives or a next level below the current one.
		this.currVipLevel = currVipLevel;
	}
	
}
