/*
 * Carries the values of one gilding reply as plain mutable state. A caller fills it through the
 * setters, and any reader gets the same values back through the getters, with no checks or derived
 * values in between. Both constructors only pass the fixed byte pair 85 and 18 to AbstractData;
 * the longer one also forwards index and startMethodIndex unchanged. Until set, int fields read as
 * 0, booleans as false and the String fields as null.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/** 
 * 镀金返回数据
 * 
 */
public class GildingOk extends AbstractData {
	private int playerItemId;
	private int itemId;
	private String itemName;
	private String itemIcon;
	private int itemType;
	private int itemSubType;
	private int itemQuality;
	private int itemRank;
	private int itemCurrLevel;
	private int itemMaxLevel;
	/**
	 * combat, count and maxRank are plain ints with no range checks, so negative or overflowed
	 * values pass through exactly as given.
	 */
	private int combat;
	private int days;
	private int count;
	private int maxRank;
	/**
	 * The three flags are independent booleans, and nothing here stops more than one of them from
	 * being true at once.
	 */
	private boolean isUpQuality;
	private boolean isGilding;
	private boolean isAdvanced;
	private int useLevel;
	/**
	 * The String fields start as null, so a reader gets null, not an empty string, for any of them
	 * whose setter was never called.
	 */
	private String animationIndexCode;
	private int suitId;
	private String otherInfo;
	private String takingGuns;

	/**
	 * Passes index and startMethodIndex to AbstractData untouched, along with 85 and 18; this
	 * class does nothing else with them.
	 */
	public GildingOk(int index, int startMethodIndex) {
		super((byte) 85, (byte) 18, index, startMethodIndex);
	}

	/**
	 * Leaves index and startMethodIndex to whatever the two-argument AbstractData constructor
	 * sets.
	 */
	public GildingOk() {
		super((byte) 85, (byte) 18);
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemIcon() {
		return itemIcon;
	}

	public void setItemIcon(String itemIcon) {
		this.itemIcon = itemIcon;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getItemSubType() {
		return itemSubType;
	}

	public void setItemSubType(int itemSubType) {
		this.itemSubType = itemSubType;
	}

	public int getItemQuality() {
		return itemQuality;
	}

	public void setItemQuality(int itemQuality) {
		this.itemQuality = itemQuality;
	}

	public int getItemRank() {
		return itemRank;
	}

	public void setItemRank(int itemRank) {
		this.itemRank = itemRank;
	}

	public int getItemCurrLevel() {
		return itemCurrLevel;
	}

	public void setItemCurrLevel(int itemCurrLevel) {
		this.itemCurrLevel = itemCurrLevel;
	}

	public int getItemMaxLevel() {
		return itemMaxLevel;
	}

	public void setItemMaxLevel(int itemMaxLevel) {
		this.itemMaxLevel = itemMaxLevel;
	}

	public int getCombat() {
		return combat;
	}

	public void setCombat(int combat) {
		this.combat = combat;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getMaxRank() {
		return maxRank;
	}

	public void setMaxRank(int maxRank) {
		this.maxRank = maxRank;
	}

	/**
	 * Under JavaBeans naming this getter and setter pair exposes a property named isUpQuality
	 * rather than upQuality, and getIsGilding and getIsAdvanced follow the same form.
	 */
	public boolean getIsUpQuality() {
		return isUpQuality;
	}

	public void setIsUpQuality(boolean isUpQuality) {
		this.isUpQuality = isUpQuality;
	}

	public boolean getIsGilding() {
		return isGilding;
	}

	public void setIsGilding(boolean isGilding) {
		this.isGilding = isGilding;
	}

	public boolean getIsAdvanced() {
		return isAdvanced;
	}

	public void setIsAdvanced(boolean isAdvanced) {
		this.isAdvanced = isAdvanced;
	}

	public int getUseLevel() {
		return useLevel;
	}

	public void setUseLevel(int useLevel) {
		this.useLevel = useLevel;
	}

	public String getAnimationIndexCode() {
		return animationIndexCode;
	}

	public void setAnimationIndexCode(String animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	public int getSuitId() {
		return suitId;
	}

	public void setSuitId(int suitId) {
		this.suitId = suitId;
	}

	public String getTakingGuns() {
		return takingGuns;
	}

	public void setTakingGuns(String takingGuns) {
		this.takingGuns = takingGuns;
	}

}
