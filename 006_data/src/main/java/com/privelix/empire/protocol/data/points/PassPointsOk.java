package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * Carries the post-run state to the caller under code 63/10. The item arrays are stored by
 * reference.
 */
public class PassPointsOk extends AbstractData {

	private int mobility;
	private int mobilityTime;
	private int playerLevel;
	private int goldBonus;
	private int expBonus;
	private int curExp;
	/**
	 * curExp, upgradeExp and nextUpgradeExp are plain stored ints. This class does not relate them
	 * to one another or check them.
	 */
	private int upgradeExp;
	private int nextUpgradeExp;
	private int star;
	private int currPointsId;
	private int currChapterId;
	private String pointsName;
	private boolean[] finishStatus;
	private String[] finishContent;
	private int friendCheerCount;

	/**
	 * These arrays are set one by one, and nothing checks that their lengths match. Fill them in
	 * the same order so that a shared index refers to the same item.
	 */
	private int[] itemId;
	private String[] itemName;
	private String[] itemIcon;
	private int[] itemType;
	private int[] itemSubType;
	private int[] itemNum;
	/**
	 * The quality value is split across itemQualityRank and itemQualityType, where GetPointsInfoOk
	 * uses itemQuality and itemRank. Map the names carefully when copying between the two.
	 */
	private int[] itemQualityRank;
	private int[] itemQualityType;
	private int[] itemCurrLevel;
	private int[] itemMaxLevel;
	/**
	 * Corresponds to combat in GetPointsInfoOk, held here under a different name.
	 */
	private int[] itemCombat;
	private int[] suitId;
	private int[] useLevel;
	private String[] animationIndexCode;
	/**
	 * Kept as opaque bytes with no parsing.
	 */
	private byte[] otherInfo;

	/**
	 * Stored separately from the item arrays, with no link to their length.
	 */
	private boolean[] isStronger;

	/**
	 * Defaults to 0 and null until set. Callers should allow for expVipText being null.
	 */
	private int expVipAdd;
	private String expVipText;

	/**
	 * Uses code pair 63/10. The request PassPoints uses 63/9.
	 */
	public PassPointsOk(int flowId, int messageId) {
		super((byte) 63, (byte) 10, flowId, messageId);
	}

	public PassPointsOk() {
		super((byte) 63, (byte) 10);
	}

	/**
	 * @return the mobility
	 */
	public int getMobility() {
		return mobility;
	}

	/**
	 * @param mobility
	 *            the mobility to set
	 */
	public void setMobility(int mobility) {
		this.mobility = mobility;
	}

	/**
	 * @return the mobilityTime
	 */
	public int getMobilityTime() {
		return mobilityTime;
	}

	/**
	 * @param mobilityTime
	 *            the mobilityTime to set
	 */
	public void setMobilityTime(int mobilityTime) {
		this.mobilityTime = mobilityTime;
	}

	/**
	 * @return the playerLevel
	 */
	public int getPlayerLevel() {
		return playerLevel;
	}

	/**
	 * @param playerLevel
	 *            the playerLevel to set
	 */
	public void setPlayerLevel(int playerLevel) {
		this.playerLevel = playerLevel;
	}

	/**
	 * @return the goldBonus
	 */
	public int getGoldBonus() {
		return goldBonus;
	}

	/**
	 * @param goldBonus
	 *            the goldBonus to set
	 */
	public void setGoldBonus(int goldBonus) {
		this.goldBonus = goldBonus;
	}

	/**
	 * @return the expBonus
	 */
	public int getExpBonus() {
		return expBonus;
	}

	/**
	 * @param expBonus
	 *            the expBonus to set
	 */
	public void setExpBonus(int expBonus) {
		this.expBonus = expBonus;
	}

	/**
	 * @return the curExp
	 */
	public int getCurExp() {
		return curExp;
	}

	/**
	 * @param curExp
	 *            the curExp to set
	 */
	public void setCurExp(int curExp) {
		this.curExp = curExp;
	}

	/**
	 * @return the upgradeExp
	 */
	public int getUpgradeExp() {
		return upgradeExp;
	}

	/**
	 * @param upgradeExp
	 *            the upgradeExp to set
	 */
	public void setUpgradeExp(int upgradeExp) {
		this.upgradeExp = upgradeExp;
	}

	/**
	 * @return the nextUpgradeExp
	 */
	public int getNextUpgradeExp() {
		return nextUpgradeExp;
	}

	/**
	 * @param nextUpgradeExp
	 *            the nextUpgradeExp to set
	 */
	public void setNextUpgradeExp(int nextUpgradeExp) {
		this.nextUpgradeExp = nextUpgradeExp;
	}

	/**
	 * @return the star
	 */
	public int getStar() {
		return star;
	}

	/**
	 * @param star
	 *            the star to set
	 */
	public void setStar(int star) {
		this.star = star;
	}

	/**
	 * @return the currPointsId
	 */
	public int getCurrPointsId() {
		return currPointsId;
	}

	/**
	 * @param currPointsId
	 *            the currPointsId to set
	 */
	public void setCurrPointsId(int currPointsId) {
		this.currPointsId = currPointsId;
	}

	/**
	 * @return the currChapterId
	 */
	public int getCurrChapterId() {
		return currChapterId;
	}

	/**
	 * @param currChapterId
	 *            the currChapterId to set
	 */
	public void setCurrChapterId(int currChapterId) {
		this.currChapterId = currChapterId;
	}

	/**
	 * @return the pointsName
	 */
	public String getPointsName() {
		return pointsName;
	}

	/**
	 * @param pointsName
	 *            the pointsName to set
	 */
	public void setPointsName(String pointsName) {
		this.pointsName = pointsName;
	}

	/**
	 * @return the finishStatus
	 */
	public boolean[] getFinishStatus() {
		return finishStatus;
	}

	/**
	 * @param finishStatus
	 *            the finishStatus to set
	 */
	public void setFinishStatus(boolean[] finishStatus) {
		this.finishStatus = finishStatus;
	}

	/**
	 * @return the finishContent
	 */
	public String[] getFinishContent() {
		return finishContent;
	}

	/**
	 * @param finishContent
	 *            the finishContent to set
	 */
	public void setFinishContent(String[] finishContent) {
		this.finishContent = finishContent;
	}

	/**
	 * @return the friendCheerCount
	 */
	public int getFriendCheerCount() {
		return friendCheerCount;
	}

	/**
	 * @param friendCheerCount
	 *            the friendCheerCount to set
	 */
	public void setFriendCheerCount(int friendCheerCount) {
		this.friendCheerCount = friendCheerCount;
	}

	/**
	 * @return the itemId
	 */
	public int[] getItemId() {
		return itemId;
	}

	/**
	 * @param itemId
	 *            the itemId to set
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	/**
	 * @return the itemName
	 */
	public String[] getItemName() {
		return itemName;
	}

	/**
	 * @param itemName
	 *            the itemName to set
	 */
	public void setItemName(String[] itemName) {
		this.itemName = itemName;
	}

	/**
	 * @return the itemIcon
	 */
	public String[] getItemIcon() {
		return itemIcon;
	}

	/**
	 * @param itemIcon
	 *            the itemIcon to set
	 */
	public void setItemIcon(String[] itemIcon) {
		this.itemIcon = itemIcon;
	}

	/**
	 * @return the itemType
	 */
	public int[] getItemType() {
		return itemType;
	}

	/**
	 * @param itemType
	 *            the itemType to set
	 */
	public void setItemType(int[] itemType) {
		this.itemType = itemType;
	}

	/**
	 * @return the itemSubType
	 */
	public int[] getItemSubType() {
		return itemSubType;
	}

	/**
	 * @param itemSubType
	 *            the itemSubType to set
	 */
	public void setItemSubType(int[] itemSubType) {
		this.itemSubType = itemSubType;
	}

	/**
	 * @return the itemNum
	 */
	public int[] getItemNum() {
		return itemNum;
	}

	/**
	 * @param itemNum
	 *            the itemNum to set
	 */
	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	/**
	 * @return the itemQualityRank
	 */
	public int[] getItemQualityRank() {
		return itemQualityRank;
	}

	/**
	 * @param itemQualityRank
	 *            the itemQualityRank to set
	 */
	public void setItemQualityRank(int[] itemQualityRank) {
		this.itemQualityRank = itemQualityRank;
	}

	/**
	 * @return the itemQualityType
	 */
	public int[] getItemQualityType() {
		return itemQualityType;
	}

	/**
	 * @param itemQualityType
	 *            the itemQualityType to set
	 */
	public void setItemQualityType(int[] itemQualityType) {
		this.itemQualityType = itemQualityType;
	}

	/**
	 * @return the itemCurrLevel
	 */
	public int[] getItemCurrLevel() {
		return itemCurrLevel;
	}

	/**
	 * @param itemCurrLevel
	 *            the itemCurrLevel to set
	 */
	public void setItemCurrLevel(int[] itemCurrLevel) {
		this.itemCurrLevel = itemCurrLevel;
	}

	/**
	 * @return the itemMaxLevel
	 */
	public int[] getItemMaxLevel() {
		return itemMaxLevel;
	}

	/**
	 * @param itemMaxLevel
	 *            the itemMaxLevel to set
	 */
	public void setItemMaxLevel(int[] itemMaxLevel) {
		this.itemMaxLevel = itemMaxLevel;
	}

	/**
	 * @return the itemCombat
	 */
	public int[] getItemCombat() {
		return itemCombat;
	}

	/**
	 * @param itemCombat
	 *            the itemCombat to set
	 */
	public void setItemCombat(int[] itemCombat) {
		this.itemCombat = itemCombat;
	}

	/**
	 * @return the suitId
	 */
	public int[] getSuitId() {
		return suitId;
	}

	/**
	 * @param suitId
	 *            the suitId to set
	 */
	public void setSuitId(int[] suitId) {
		this.suitId = suitId;
	}

	/**
	 * @return the useLevel
	 */
	public int[] getUseLevel() {
		return useLevel;
	}

	/**
	 * @param useLevel
	 *            the useLevel to set
	 */
	public void setUseLevel(int[] useLevel) {
		this.useLevel = useLevel;
	}

	/**
	 * @return the animationIndexCode
	 */
	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	/**
	 * @param animationIndexCode
	 *            the animationIndexCode to set
	 */
	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	/**
	 * @return the otherInfo
	 */
	public byte[] getOtherInfo() {
		return otherInfo;
	}

	/**
	 * @param otherInfo
	 *            the otherInfo to set
	 */
	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public boolean[] getIsStronger() {
		return isStronger;
	}

	public void setIsStronger(boolean[] isStronger) {
		this.isStronger = isStronger;
	}

	/**
	 * @return the expVipAdd，额外提升范围
	 */
	public int getExpVipAdd() {
		return expVipAdd;
	}

	/**
	 * @param expVipAdd
	 *            the expVipAdd，额外益处范围 to set
	 */
	public void setExpVipAdd(int expVipAdd) {
		this.expVipAdd = expVipAdd;
	}

	/**
	 * @return the expVipText，详细说明
	 */
	public String getExpVipText() {
		return expVipText;
	}

	/**
	 * @param expVipText
	 *            the expVipText，详细说明 to set
	 */
	public void setExpVipText(String expVipText) {
		this.expVipText = expVipText;
	}
}
