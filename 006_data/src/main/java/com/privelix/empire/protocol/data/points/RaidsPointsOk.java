/*
 * Reply to the stage challenge, type 63 command 17, reporting mobility values, a raid volume,
 * bonus text and a set of reward item arrays. Three scalar ints come first, then String arrays for
 * gold, experience and level-up results. After those come item attribute arrays like those of the
 * biochemistry reward replies, but with quality and rank split apart and itemCount added. The
 * class only stores and returns these values and builds, checks or converts nothing.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * [{@link #type}-{@link #cmd}]«挑战关卡OK»命令
 * [63-17]
 */
public class RaidsPointsOk extends AbstractData {

	public RaidsPointsOk(int sequence, int token) {
		super((byte) 63, (byte) 17, sequence, token);
	}

	public RaidsPointsOk() {
		super((byte) 63, (byte) 17);
	}

	/**
	 * Plain int copied in and out; the class neither computes nor bounds it.
	 */
	private int mobility;

	private int mobilityTime;

	private int raidsVolume;

	/**
	 * Bonus values travel as String arrays rather than numbers, so any arithmetic on them needs
	 * parsing by the caller.
	 */
	private String[] goldBonus;

	private String[] expBonus;

	private String[] levelUp;

	private int[] itemId;

	private String[] itemName;

	private String[] itemIcon;

	private int[] itemType;

	private int[] itemSubType;

	/**
	 * Quality and rank are two separate arrays here, whereas the biochemistry and chapter reward
	 * replies carry itemQualityRank and itemQualityType, so code serving several message kinds
	 * must map these fields by name.
	 */
	private int[] itemQuality;

	private int[] itemRank;

	private int[] itemCurrLevel;

	private int[] itemMaxLevel;

	/**
	 * Named combat rather than itemCombat as in the other reward replies, so its accessors are
	 * getCombat and setCombat.
	 */
	private int[] combat;

	private int[] itemNum;

	/**
	 * itemCount sits beside itemNum as a second int array; the class treats the two alike and
	 * derives neither from the other.
	 */
	private int[] itemCount;

	private int[] suitId;

	private int[] useLevel;

	private String[] animationIndexCode;

	/**
	 * A single flat byte array with no structure given by this class.
	 */
	private byte[] otherInfo;

	private boolean[] isStronger;

	public int getMobility() {
		return mobility;
	}

	public void setMobility(int mobility) {
		this.mobility = mobility;
	}

	public int getMobilityTime() {
		return mobilityTime;
	}

	public void setMobilityTime(int mobilityTime) {
		this.mobilityTime = mobilityTime;
	}

	public int getRaidsVolume() {
		return raidsVolume;
	}

	public void setRaidsVolume(int raidsVolume) {
		this.raidsVolume = raidsVolume;
	}

	public String[] getGoldBonus() {
		return goldBonus;
	}

	public void setGoldBonus(String[] goldBonus) {
		this.goldBonus = goldBonus;
	}

	public String[] getExpBonus() {
		return expBonus;
	}

	public void setExpBonus(String[] expBonus) {
		this.expBonus = expBonus;
	}

	public String[] getLevelUp() {
		return levelUp;
	}

	public void setLevelUp(String[] levelUp) {
		this.levelUp = levelUp;
	}

	public int[] getItemId() {
		return itemId;
	}

	/**
	 * Keeps the caller's array reference itself, so changes the caller makes afterwards are seen
	 * through getItemId; every array setter in this class behaves the same way.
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

	public int[] getCombat() {
		return combat;
	}

	public void setCombat(int[] combat) {
		this.combat = combat;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	public int[] getItemCount() {
		return itemCount;
	}

	public void setItemCount(int[] itemCount) {
		this.itemCount = itemCount;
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
