/*
 * Carries the reply to a quality upgrade as plain mutable state: the current item fields, a
 * matching group of next* fields, the mitem* arrays and a group of player* fields. Callers fill it
 * through the setters and read it back through the getters, and no value is derived, checked or
 * copied on the way. Both constructors pass the fixed byte pair 85 and 20 to AbstractData, and the
 * longer one also forwards index and startMethodIndex. Unset ints read as 0, booleans as false,
 * and Strings and arrays as null.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/** 
 * 升品返回数据
 * 
 */
public class UpQualityOk extends AbstractData {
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
	private int combat;
	private int days;
	private int count;
	/**
	 * These are three independent flags, and nothing here keeps them consistent with itemQuality
	 * or with each other.
	 */
	private boolean isUpQuality;
	private boolean isGilding;
	private boolean isAdvanced;
	private String animationIndexCode;
	private String otherInfo;
	/**
	 * The next* fields are set one at a time and nothing ties them together. A caller that sets
	 * nextItemId must also set the rest, or readers get 0 and null for them.
	 */
	private int nextItemId;
	private String nextItemName;
	private String nextItemIcon;
	private int nextQualityRank;
	private int nextQualityType;
	private int nextItemLevel;
	private int nextItemMaxLevel;
	private String nextOtherInfo;
	private int spandGold;
	/**
	 * The mitem arrays are stored and returned as separate references with no length check, so a
	 * reader that indexes them together must first confirm that their lengths match. One of them
	 * may also be null while the others are not. For example, an mitemId of length 3 with an
	 * mitemCount of length 2 is accepted here and fails only when a reader reaches index 2.
	 */
	private int[] mitemId;
	private String[] mitemName;
	private String[] mitemIcon;
	private int[] mitemType;
	private int[] mitemSubType;
	private int[] mitemQuality;
	private int[] mitemRank;
	private int[] mitemCount;
	/**
	 * mitemCount and mitemNeedCount are separate arrays, and no comparison between them is made
	 * here.
	 */
	private int[] mitemNeedCount;
	private String[] mitemAcquireScript;
	/**
	 * The player* ints are independent of combat and of the item fields, so setting one never
	 * updates another.
	 */
	private int playerAttack;
	private int playerDefense;
	private int playerHp;
	private int playerCrit;
	private int playerAccurate;
	private int playerCombat;
	/**
	 * Unlike the single animationIndexCode String above, this field is an array and is stored by
	 * reference.
	 */
	private String[] playerAnimationIndexCode;
	private String fullSuitRankIcon;
	/**
	 * Like the other reference fields, takingGuns stays null until setTakingGuns is called.
	 */
	private String takingGuns;

	/**
	 * Forwards index and startMethodIndex to AbstractData unchanged, along with 85 and 20; nothing
	 * else here reads them.
	 */
	public UpQualityOk(int index, int startMethodIndex) {
		super((byte) 85,
				(byte) 20, index, startMethodIndex);
	}

	public UpQualityOk() {
		super((byte) 85,
				(byte) 20);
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

	/**
	 * Under JavaBeans naming this pair exposes a property named isUpQuality, not upQuality, and
	 * getIsGilding and getIsAdvanced follow the same form.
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

	public int getNextItemId() {
		return nextItemId;
	}

	public void setNextItemId(int nextItemId) {
		this.nextItemId = nextItemId;
	}

	public String getNextItemName() {
		return nextItemName;
	}

	public void setNextItemName(String nextItemName) {
		this.nextItemName = nextItemName;
	}

	public String getNextItemIcon() {
		return nextItemIcon;
	}

	public void setNextItemIcon(String nextItemIcon) {
		this.nextItemIcon = nextItemIcon;
	}

	public int getNextQualityRank() {
		return nextQualityRank;
	}

	public void setNextQualityRank(int nextQualityRank) {
		this.nextQualityRank = nextQualityRank;
	}

	public int getNextQualityType() {
		return nextQualityType;
	}

	public void setNextQualityType(int nextQualityType) {
		this.nextQualityType = nextQualityType;
	}

	public int getNextItemLevel() {
		return nextItemLevel;
	}

	public void setNextItemLevel(int nextItemLevel) {
		this.nextItemLevel = nextItemLevel;
	}

	public int getNextItemMaxLevel() {
		return nextItemMaxLevel;
	}

	public void setNextItemMaxLevel(int nextItemMaxLevel) {
		this.nextItemMaxLevel = nextItemMaxLevel;
	}

	public String getNextOtherInfo() {
		return nextOtherInfo;
	}

	public void setNextOtherInfo(String nextOtherInfo) {
		this.nextOtherInfo = nextOtherInfo;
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

	public int getSpandGold() {
		return spandGold;
	}

	public void setSpandGold(int spandGold) {
		this.spandGold = spandGold;
	}

	/**
	 * Returns the stored array directly, so a reader that modifies it changes this object's state.
	 */
	public int[] getMitemId() {
		return mitemId;
	}

	/**
	 * Keeps the caller's array itself, so writing into that array later changes what getMitemId
	 * returns. The same holds for every array setter in this class.
	 */
	public void setMitemId(int[] mitemId) {
		this.mitemId = mitemId;
	}

	public String[] getMitemName() {
		return mitemName;
	}

	public void setMitemName(String[] mitemName) {
		this.mitemName = mitemName;
	}

	public String[] getMitemIcon() {
		return mitemIcon;
	}

	public void setMitemIcon(String[] mitemIcon) {
		this.mitemIcon = mitemIcon;
	}

	public int[] getMitemType() {
		return mitemType;
	}

	public void setMitemType(int[] mitemType) {
		this.mitemType = mitemType;
	}

	public int[] getMitemSubType() {
		return mitemSubType;
	}

	public void setMitemSubType(int[] mitemSubType) {
		this.mitemSubType = mitemSubType;
	}

	public int[] getMitemQuality() {
		return mitemQuality;
	}

	public void setMitemQuality(int[] mitemQuality) {
		this.mitemQuality = mitemQuality;
	}

	public int[] getMitemRank() {
		return mitemRank;
	}

	public void setMitemRank(int[] mitemRank) {
		this.mitemRank = mitemRank;
	}

	public int[] getMitemCount() {
		return mitemCount;
	}

	public void setMitemCount(int[] mitemCount) {
		this.mitemCount = mitemCount;
	}

	public int[] getMitemNeedCount() {
		return mitemNeedCount;
	}

	public void setMitemNeedCount(int[] mitemNeedCount) {
		this.mitemNeedCount = mitemNeedCount;
	}

	public String[] getMitemAcquireScript() {
		return mitemAcquireScript;
	}

	public void setMitemAcquireScript(String[] mitemAcquireScript) {
		this.mitemAcquireScript = mitemAcquireScript;
	}

	public int getPlayerAttack() {
		return playerAttack;
	}

	public void setPlayerAttack(int playerAttack) {
		this.playerAttack = playerAttack;
	}

	public int getPlayerDefense() {
		return playerDefense;
	}

	public void setPlayerDefense(int playerDefense) {
		this.playerDefense = playerDefense;
	}

	public int getPlayerHp() {
		return playerHp;
	}

	public void setPlayerHp(int playerHp) {
		this.playerHp = playerHp;
	}

	public int getPlayerCrit() {
		return playerCrit;
	}

	public void setPlayerCrit(int playerCrit) {
		this.playerCrit = playerCrit;
	}

	public int getPlayerAccurate() {
		return playerAccurate;
	}

	public void setPlayerAccurate(int playerAccurate) {
		this.playerAccurate = playerAccurate;
	}

	public int getPlayerCombat() {
		return playerCombat;
	}

	public void setPlayerCombat(int playerCombat) {
		this.playerCombat = playerCombat;
	}

	public String[] getPlayerAnimationIndexCode() {
		return playerAnimationIndexCode;
	}

	public void setPlayerAnimationIndexCode(String[] playerAnimationIndexCode) {
		this.playerAnimationIndexCode = playerAnimationIndexCode;
	}

	public String getFullSuitRankIcon() {
		return fullSuitRankIcon;
	}

	public void setFullSuitRankIcon(String fullSuitRankIcon) {
		this.fullSuitRankIcon = fullSuitRankIcon;
	}

	public String getTakingGuns() {
		return takingGuns;
	}

	public void setTakingGuns(String takingGuns) {
		this.takingGuns = takingGuns;
	}

}
