/*
 * Holds one gun's details as single values, in the same attribute set that GetPackListOk keeps as
 * per-item arrays. Its second byte code, 0x33, is one above GetPlayerGunInfo's 0x32, and both
 * constructors pass it to AbstractData. Each accessor only stores or returns its field.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetPlayerGunInfoOk extends AbstractData {
	/**
	 * Int fields here start at 0 and String fields start null until set, so a partly filled reply
	 * carries those defaults.
	 */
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
	 * Single combat value for this one gun, unlike the per-item combat array in GetPackListOk.
	 */
	private int combat;
	private int suitId;
	private int useLevel;
	private String animationIndexCode;
	/**
	 * A String here, where GetPackListOk keeps otherInfo as a byte array; converting between the
	 * two is left to callers.
	 */
	private String otherInfo;

	/**
	 * Same codes as the no-argument constructor, with channel and serial also handed to
	 * AbstractData.
	 */
	public GetPlayerGunInfoOk(int channel, int serial) {
		super((byte) 21, (byte) 0x33, channel, serial);
	}

	public GetPlayerGunInfoOk() {
		super((byte) 21, (byte) 0x33);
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

	public int getSuitId() {
		return suitId;
	}

	public void setSuitId(int suitId) {
		this.suitId = suitId;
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

}
