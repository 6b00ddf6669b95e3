/*
 * Holds the reply data for a pack listing: two counts plus a set of arrays, one array per item
 * attribute. A caller fills it through the setters and reads it back through the getters. Both
 * constructors give AbstractData the same pair of byte codes, 21 and 0x04, so two instances differ
 * only in the channel and serial passed in. No method here computes or checks anything; each
 * accessor reads or writes exactly one field.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetPackListOk extends AbstractData {
	private int[] unlockUseTicket; // 不限时钥匙
	/**
	 * Plain int that stays 0 until setPackCount is called, as canUseCount below does.
	 */
	private int packCount; // 点击解锁显示
	private int canUseCount; // 能使用背包的格数
	/**
	 * Nothing ties the length of this array to the lengths of the other per-item arrays. Code that
	 * reads them with one shared index must check each array's length before using that index.
	 */
	private int[] playerItemId; // 玩家物品id
	private int[] itemId; // 物品id
	private String[] itemName; // 物品名称
	private String[] itemIcon; // 物品图标
	private int[] itemType; // 物品类型
	private int[] itemSubType; // 物品子类型
	private int[] itemQuality; // 物品品质
	private int[] itemRank; // 物品阶级
	private int[] itemCurrLevel; // 物品当前等级
	private int[] itemMaxLevel; // 物品最大等级
	private int[] itemComposeCount; // 物品合成数量
	private int[] combat; // 物品战斗力加成
	private int[] days; // 剩余天数
	/**
	 * Like every array field here, this stays null until its setter runs, so a reply built without
	 * it hands null to the reader.
	 */
	private int[] count; // 物品数量 强化石
	private int[] maxRank;
	/**
	 * A boolean array starts null like the others; entries in an array created but never written
	 * read false.
	 */
	private boolean[] isUpQuality; // 是否可以进阶
	private boolean[] isGilding; // 是否可以镀金
	private boolean[] isAdvanced; // 是否可以超阶
	private int[] useLevel; // 使用等级
	private String[] animationIndexCode; // 模型Code
	private int[] suitId; // 套装id
	/**
	 * Raw bytes here, while GetPlayerGunInfoOk keeps its otherInfo as a String. This class never
	 * reads the content.
	 */
	private byte[] otherInfo; // 其他信息

	/**
	 * Use this form when the reply must carry a given channel and serial; the byte codes match the
	 * no-argument form.
	 */
	public GetPackListOk(int channel, int serial) {
		super((byte) 21, (byte) 0x04, channel, serial);
	}

	/**
	 * Leaves channel and serial to AbstractData's two-argument constructor. Every field starts at
	 * its default: 0 for ints, null for arrays.
	 */
	public GetPackListOk() {
		super((byte) 21, (byte) 0x04);
	}

	/**
	 * Returns the stored array itself, not a copy, so writes through the result change this
	 * object.
	 */
	public int[] getUnlockUseTicket() {
		return unlockUseTicket;
	}

	/**
	 * Keeps the caller's array reference, so later changes to that array show through the getter.
	 * The same holds for every array setter in this class.
	 */
	public void setUnlockUseTicket(int[] unlockUseTicket) {
		this.unlockUseTicket = unlockUseTicket;
	}

	public int getPackCount() {
		return packCount;
	}

	public void setPackCount(int packCount) {
		this.packCount = packCount;
	}

	public int getCanUseCount() {
		return canUseCount;
	}

	public void setCanUseCount(int canUseCount) {
		this.canUseCount = canUseCount;
	}

	public int[] getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int[] playerItemId) {
		this.playerItemId = playerItemId;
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

	public int[] getItemComposeCount() {
		return itemComposeCount;
	}

	public void setItemComposeCount(int[] itemComposeCount) {
		this.itemComposeCount = itemComposeCount;
	}

	public int[] getCombat() {
		return combat;
	}

	public void setCombat(int[] combat) {
		this.combat = combat;
	}

	public int[] getDays() {
		return days;
	}

	public void setDays(int[] days) {
		this.days = days;
	}

	public int[] getCount() {
		return count;
	}

	public void setCount(int[] count) {
		this.count = count;
	}

	public int[] getMaxRank() {
		return maxRank;
	}

	public void setMaxRank(int[] maxRank) {
		this.maxRank = maxRank;
	}

	public boolean[] getIsUpQuality() {
		return isUpQuality;
	}

	public void setIsUpQuality(boolean[] isUpQuality) {
		this.isUpQuality = isUpQuality;
	}

	public boolean[] getIsGilding() {
		return isGilding;
	}

	public void setIsGilding(boolean[] isGilding) {
		this.isGilding = isGilding;
	}

	public boolean[] getIsAdvanced() {
		return isAdvanced;
	}

	public void setIsAdvanced(boolean[] isAdvanced) {
		this.isAdvanced = isAdvanced;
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

	public int[] getSuitId() {
		return suitId;
	}

	public void setSuitId(int[] suitId) {
		this.suitId = suitId;
	}

	public byte[] getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}
}
