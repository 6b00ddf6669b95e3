/*
 * Holds the data of one mine-pass result. It covers remaining mobility and the time of the next
 * gain, level and experience figures, gold and experience bonuses, and the stage star count. It
 * also holds task completion flags and texts, plus a set of per-attribute item arrays. Both
 * constructors pass the byte codes 0x57 and 0x0a to AbstractData, and the first also passes a
 * session id and serial number. Every other member is a plain getter or setter, so fields read
 * back what was last set and unset ones stay 0, false or null.
 */
package com.privelix.empire.protocol.data.treasure;

import com.privelix.protocol.data.AbstractData;

public class PassMineOk extends AbstractData {
	//剩余行动力
	private int mobility;
	//下次增长行动力的时间
	private int mobilityTime;
	//等级
	private int playerLevel;
	//增加的金币
	private int goldBonus;
	//增加的经验
	private int expBonus;
	//当前经验值
	private int curExp;
	//升级所需经验值
	private int upgradeExp;
	//下次等级经验值
	private int nextUpgradeExp;
	//关卡星数
	private int star;
	//estar子任务完成情况
	private boolean[] finishStatus;
	//estar任务完成情况描述
	private String[] finishContent;
	//物品ID（英雄也作为物品）
	private int[] itemId;
	//物品名称
	private String[] itemName;
	//物品图标
	private String[] itemIcon;
	//物品類型
	private int[] itemType;
	//武器子类别
	private int[] itemSubType;
	//物品数量
	private int[] itemNum;
	//道具星分级
	private int[] itemQualityRank;
	//道具属性
	private int[] itemQualityType;
	//当前强化、升阶等级
	private int[] itemCurrLevel;
	//强化或升阶上限
	private int[] itemMaxLevel;
	//宝物战力
	private int[] itemCombat;
	//套装ID
	private int[] suitId;
	//使用等级
	private int[] useLevel;
	//動畫標示碼  
	private String[] animationIndexCode;
    //是否變強
    private boolean[] isStronger;
    //升级VIP增加经验
    private int expVipAdd;
    //vip说明
    private String expVipText;
    // 其它数据
    private byte[] otherInfo;

	/**
	 * Passes the session id and serial number through to AbstractData along with the two byte
	 * codes.
	 */
	public PassMineOk(int sessionId, int serial) {
		super((byte)0x57, (byte)0x0a, sessionId, serial);
	}

	/**
	 * Passes only the two byte codes, for when no session id or serial is given.
	 */
	public PassMineOk() {
		super((byte)0x57, (byte)0x0a);
	}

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

	public int getPlayerLevel() {
		return playerLevel;
	}

	public void setPlayerLevel(int playerLevel) {
		this.playerLevel = playerLevel;
	}

	public int getGoldBonus() {
		return goldBonus;
	}

	public void setGoldBonus(int goldBonus) {
		this.goldBonus = goldBonus;
	}

	public int getExpBonus() {
		return expBonus;
	}

	public void setExpBonus(int expBonus) {
		this.expBonus = expBonus;
	}

	public int getCurExp() {
		return curExp;
	}

	public void setCurExp(int curExp) {
		this.curExp = curExp;
	}

	public int getUpgradeExp() {
		return upgradeExp;
	}

	public void setUpgradeExp(int upgradeExp) {
		this.upgradeExp = upgradeExp;
	}

	public int getNextUpgradeExp() {
		return nextUpgradeExp;
	}

	public void setNextUpgradeExp(int nextUpgradeExp) {
		this.nextUpgradeExp = nextUpgradeExp;
	}

	public int getStar() {
		return star;
	}

	/**
	 * Stored as a plain int with no range check on the star count.
	 */
	public void setStar(int star) {
		this.star = star;
	}

	public boolean[] getFinishStatus() {
		return finishStatus;
	}

	/**
	 * Keeps the caller's array itself rather than a copy, and every array setter here does the
	 * same, so later changes to a passed array show through this object.
	 */
	public void setFinishStatus(boolean[] finishStatus) {
		this.finishStatus = finishStatus;
	}

	public String[] getFinishContent() {
		return finishContent;
	}

	/**
	 * finishStatus and finishContent are separate arrays, and no code here keeps their lengths
	 * equal.
	 */
	public void setFinishContent(String[] finishContent) {
		this.finishContent = finishContent;
	}

	/**
	 * Returns the held array itself, so a caller who edits it changes this object's data, and it
	 * is null if never set. The other array getters behave the same way.
	 */
	public int[] getItemId() {
		return itemId;
	}

	/**
	 * From itemId down to isStronger, each item attribute is held in its own array with its own
	 * setter, and nothing here checks their lengths against each other.
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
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

	public boolean[] getIsStronger() {
		return isStronger;
	}

	public void setIsStronger(boolean[] isStronger) {
		this.isStronger = isStronger;
	}

	public int getExpVipAdd() {
		return expVipAdd;
	}

	/**
	 * Stored as given, with expVipText held as a separate string, and neither value is derived
	 * from the other.
	 */
	public void setExpVipAdd(int expVipAdd) {
		this.expVipAdd = expVipAdd;
	}

	public String getExpVipText() {
		return expVipText;
	}

	public void setExpVipText(String expVipText) {
		this.expVipText = expVipText;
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

	public void setItemIcon(String[] icon) {
		this.itemIcon = icon;
	}

	public byte[] getOtherInfo() {
		return otherInfo;
	}

	/**
	 * Replaces any earlier byte array outright, and passing null clears it. This class gives the
	 * bytes no layout and returns them exactly as stored.
	 */
	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}
	
}
