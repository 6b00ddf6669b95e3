/*
 * Message listing the items a player gains from a world boss activity, built with codes 89 and 4.
 * A single int records the activity type. Every item attribute lives in its own array: ID, name,
 * icon, type, subtype, amount, quality, levels, combat power, suit, use level, animation code and
 * highlight flag. otherInfo is the only byte array and holds extra details. Setters store
 * references directly, and nothing here checks that the per-item arrays match in length.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 通过世界BOSS活动获得道具
 */
public class ActiveRewardOk extends AbstractData {
	private int actionType;						// 活动类型
	private int[] itemId;						// 道具ID
	private String[] itemName;					// 道具名字
	private String[] itemIcon;					// 道具图标
	private int[] itemType;						// 道具类型
	private int[] itemSubType;					// 道具子类型
	private int[] itemNum;						// 道具数量
	private int[] itemQualityRank;				// 品质名称枚举
	private int[] itemQualityType;				// 星级
	private int[] itemCurrLevel;				// 当前等级
	private int[] itemMaxLevel;				// 最大等级
	private int[] itemCombat;					// 战斗力
	private int[] suitId;						// 所属套装ID
	private int[] useLevel;					// 使用等级
	private String[] animationIndexCode;		// 动画黄金速度
	/**
	 * Held as raw bytes, not text; this class neither encodes nor decodes them.
	 */
	private byte[] otherInfo;					// 其他信息（道具解释，套装在JSON里面）
	/**
	 * Each slot of a boolean array made with new starts as false, so an item whose slot was never
	 * set reads as showing no dot.
	 */
	private boolean[] isStronger;				// 状态改变 true表示圆点显示

	/**
	 * Both constructors use codes 89 and 4; this one also takes the session and sequence IDs.
	 */
	public ActiveRewardOk(int sessionId, int sequenceId) {
		super((byte) 89, (byte) 4, sessionId, sequenceId);
	}

	public ActiveRewardOk() {
		super((byte) 89, (byte) 4);
	}

	/**
	 * Each getter returns the live array, so writing into it changes this message without calling
	 * the setter.
	 */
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

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}
	
}
