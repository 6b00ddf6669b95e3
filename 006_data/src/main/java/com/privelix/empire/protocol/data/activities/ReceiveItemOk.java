/*
 * Holds the reply to a receive request under byte codes 67 and 8. It carries a remark, a count, a
 * share type, a VIP content string, two VIP counters, a group of per-item arrays and a raw byte
 * block. Every value goes in through a setter and comes out through a getter, with no validation.
 * Fields default to null, 0 or false until set. The array getters hand out the stored arrays
 * themselves, so a caller that modifies one also alters what this object holds.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/** 
 * 领取道具成功
 */
public class ReceiveItemOk extends AbstractData{

	// 领取备注
	private String receiveRemark;
	// 领取数量
	private int receiveNum;
	// 分享类型
	private int shareType;
	// vip内容
	private String allVipContent;

	// 道具id
	private int[] allItemId;
	// 道具名字
	private String[] allItemName;
	// 道具icon
	private String[] allItemIcon;
	// 道具类型
	private int[] allItemType;
	// 道具子类型
	private int[] allItemSubType;
	// 道具质量
	private int[] allItemQuality;
	// 道具排名
	private int[] allItemRank;
	// 道具当前等级
	private int[] allItemCurrLevel;
	// 道具最大等级
	private int[] allItemMaxLevel;
	// 战力
	private int[] allCombat;
	// 数量
	private int[] allItemNum;
	/**
	 * allSuitId is declared here, but its setter appears later, after setOtherInfo, instead of
	 * beside its getter.
	 */
	private int[] allSuitId;
	// 使用等级
	private int[] allUseLevel;
	// 动画索引码
	private String[] allAnimationIndexCode;
	// 其他信息
	private byte[] otherInfo;
	// 当前vip数
	private int currentVipNum;
	// 总vip数
	private int totalVipNum;
	
	public ReceiveItemOk(int sessionId, int serialNo) {
		// Combines the fixed codes 67 and 8 with the given session id and serial number. The
		// no-argument form passes only the two codes.
		super((byte) 67, (byte) 8, sessionId, serialNo);
	}

	public ReceiveItemOk() {
		super((byte) 67, (byte) 8);
	}

	public String getReceiveRemark() {
		return receiveRemark;
	}

	public void setReceiveRemark(String receiveRemark) {
		this.receiveRemark = receiveRemark;
	}

	public int getReceiveNum() {
		return receiveNum;
	}

	public void setReceiveNum(int receiveNum) {
		this.receiveNum = receiveNum;
	}

	public int getShareType() {
		return shareType;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	public String getAllVipContent() {
		return allVipContent;
	}

	public void setAllVipContent(String allVipContent) {
		this.allVipContent = allVipContent;
	}

	public int[] getAllItemId() {
		// Returns the stored reference without copying it.
		return allItemId;
	}

	public void setAllItemId(int[] allItemId) {
		// Nothing checks that this array's length matches the other all* arrays. For example,
		// three ids may be set alongside two names, and both are stored as given.
		this.allItemId = allItemId;
	}

	public String[] getAllItemName() {
		return allItemName;
	}

	public void setAllItemName(String[] allItemName) {
		this.allItemName = allItemName;
	}

	public String[] getAllItemIcon() {
		return allItemIcon;
	}

	public void setAllItemIcon(String[] allItemIcon) {
		this.allItemIcon = allItemIcon;
	}

	public int[] getAllItemType() {
		return allItemType;
	}

	public void setAllItemType(int[] allItemType) {
		this.allItemType = allItemType;
	}

	public int[] getAllItemSubType() {
		return allItemSubType;
	}

	public void setAllItemSubType(int[] allItemSubType) {
		this.allItemSubType = allItemSubType;
	}

	public int[] getAllItemQuality() {
		return allItemQuality;
	}

	public void setAllItemQuality(int[] allItemQuality) {
		this.allItemQuality = allItemQuality;
	}

	public int[] getAllItemRank() {
		return allItemRank;
	}

	public void setAllItemRank(int[] allItemRank) {
		this.allItemRank = allItemRank;
	}

	public int[] getAllItemCurrLevel() {
		return allItemCurrLevel;
	}

	public void setAllItemCurrLevel(int[] allItemCurrLevel) {
		this.allItemCurrLevel = allItemCurrLevel;
	}

	public int[] getAllItemMaxLevel() {
		return allItemMaxLevel;
	}

	public void setAllItemMaxLevel(int[] allItemMaxLevel) {
		this.allItemMaxLevel = allItemMaxLevel;
	}

	public int[] getAllCombat() {
		return allCombat;
	}

	public void setAllCombat(int[] allCombat) {
		this.allCombat = allCombat;
	}

	public int[] getAllItemNum() {
		return allItemNum;
	}

	public void setAllItemNum(int[] allItemNum) {
		this.allItemNum = allItemNum;
	}

	public int[] getAllSuitId() {
		// This is the getter for allSuitId; its matching setter is setAllSuitId, further down.
		return allSuitId;
	}
	
	public int[] getAllUseLevel() {
		return allUseLevel;
	}

	public void setAllUseLevel(int[] allUseLevel) {
		this.allUseLevel = allUseLevel;
	}

	public String[] getAllAnimationIndexCode() {
		return allAnimationIndexCode;
	}

	public void setAllAnimationIndexCode(String[] allAnimationIndexCode) {
		this.allAnimationIndexCode = allAnimationIndexCode;
	}

	public byte[] getOtherInfo() {
		// Returns the byte array exactly as set, or null if setOtherInfo was never called.
		return otherInfo;
	}

	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}

	public void setAllSuitId(int[] allSuitId) {
		// Stores the reference as given, including null. Later edits to the caller's array are
		// visible here.
		this.allSuitId = allSuitId;
	}

	public int getCurrentVipNum() {
		return currentVipNum;
	}

	public void setCurrentVipNum(int currentVipNum) {
		// currentVipNum and totalVipNum are independent. No check keeps the current count at or
		// below the total, so a pair such as 5 and 3 is accepted unchanged.
		this.currentVipNum = currentVipNum;
	}

	public int getTotalVipNum() {
		return totalVipNum;
	}

	public void setTotalVipNum(int totalVipNum) {
		this.totalVipNum = totalVipNum;
	}
	
}
