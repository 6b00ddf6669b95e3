/*
 * Carries the result of a pan draw: the tickets spent, the items won as parallel per-item arrays,
 * a reward message, the running draw total, the position drawn, a refresh flag and announcement
 * text. Both constructors pass 61 and 20 to AbstractData. It has the same item array shape and
 * names as the item list response, including itemQuality, itemRank and combat. bingoRemark is
 * declared after its accessors at the end of the class. Nothing checks that the arrays match in
 * length or that lotterPos falls inside them.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

public class LotteryPansOk extends AbstractData {
	/**
	 * Forwards id and sqn with the fixed byte pair. The no-argument constructor omits them.
	 */
	public LotteryPansOk(int id, int sqn) {
		super((byte) 61, (byte) 20, id, sqn);
	}

	public LotteryPansOk() {
		super((byte) 61, (byte) 20);
	}
	/**
	 * 消耗券数
	 */
	private int costTicks;
	/**
	 * 物品id<br>
	 */
	private int[] itemId;
	/**
	 * 物品名称<br>
	 */
	private String[] itemName;
	/**
	 * 物品图标<br>
	 */
	private String[] itemIcon;
	/**
	 * 功能类型(-1 无此功能) 包裹中类型0-无此功能 1-宝石 2-道具 3-武器 4-衣服 5-戒指 6-项链 7-头盔 8-腰带 9-鞋子 10-碎片<br>
	 */
	private int[] itemType;
	/**
	 * 子类型(-1 无此功能)<br>
	 */
	private int[] itemSubType;
	/**
	 * 品质(-1 无此功能)<br>
	 */
	private int[] itemQuality;
	/**
	 * 阶数<br>
	 */
	private int[] itemRank;
	/**
	 * 装备当前等级(-1 无此功能)<br>
	 */
	private int[] itemCurrLevel;
	/**
	 * 装备最大等级(-1 无此功能)<br>
	 */
	private int[] itemMaxLevel;
	/**
	 * 战斗力<br>
	 */
	private int[] combat;
	/**
	 * 物品数量 <br>
	 */
	private int[] itemNum;
	/**
	 * 套装id(-1 无此功能)<br>
	 */
	private int[] suitId;
	/**
	 * 使用等级<br>
	 */
	private int[] useLevel;
	/**
	 * 动画索引<br>
	 */
	private String[] animationIndexCode;
	/**
	 * 宝石替换属性<br>
	 */
	private byte[] otherInfo;
	/**
	 * 能否突破(false为不突破)<br>
	 */
	private boolean[] isStronger;
	
	
	/**
	 * 获得奖励<br>
	 */
	private String packMsg;
	/**
	 * 累计抽奖总次数
	 */
	private int totalLotteryTimes;
	/**
	 * 抽奖位置
	 */
	private int lotterPos;
	
	/**
	 * 是否需要刷新
	 */
	private boolean needRefresh;
	
	
	
	/**
	 * A single total for this draw, not a per-item value.
	 */
	public int getCostTicks() {
		return costTicks;
	}
	public void setCostTicks(int costTicks) {
		this.costTicks = costTicks;
	}
	/**
	 * Returns the array reference itself. Index i here goes with index i of every other item array
	 * only as the sender built them.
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
	public int[] getSuitId() {
		return suitId;
	}
	public void setSuitId(int[] suitId) {
		this.suitId = suitId;
	}
	/**
	 * One flag per item index. Entries left unset are false.
	 */
	public boolean[] getIsStronger() {
		return isStronger;
	}
	public void setIsStronger(boolean[] isStronger) {
		this.isStronger = isStronger;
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
	/**
	 * A flat byte array shared by the whole message, with no per-item split defined here.
	 */
	public byte[] getOtherInfo() {
		return otherInfo;
	}
	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}
	public String getPackMsg() {
		return packMsg;
	}
	public void setPackMsg(String packMsg) {
		this.packMsg = packMsg;
	}
	/**
	 * A plain int that is not checked against the length of any item array.
	 */
	public int getLotterPos() {
		return lotterPos;
	}
	public void setLotterPos(int lotterPos) {
		this.lotterPos = lotterPos;
	}
	/**
	 * Kept separately from costTicks. This class does not derive either value from the other.
	 */
	public int getTotalLotteryTimes() {
		return totalLotteryTimes;
	}
	public void setTotalLotteryTimes(int totalLotteryTimes) {
		this.totalLotteryTimes = totalLotteryTimes;
	}
	/**
	 * A primitive flag, so it is false unless the sender sets it.
	 */
	public boolean getNeedRefresh() {
		return needRefresh;
	}
	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}
	/**
	 * @return the bingoRemark
	 */
	public String getBingoRemark() {
		// Reads a field declared below. Java permits this regardless of declaration order.
		return bingoRemark;
	}
	/**
	 * @param bingoRemark the bingoRemark to set
	 */
	public void setBingoRemark(String bingoRemark) {
		this.bingoRemark = bingoRemark;
	}
	/**
	 * 中奖公告
	 */
	private String bingoRemark;


	
	
}
