/*
 * Carries a pan or board of prize items for a draw, plus its refresh cost, per-draw prices,
 * announcement text and draw counters. Both constructors pass 61 and 18 to AbstractData. Item
 * attributes are parallel arrays read by shared index. Some of them are named differently from the
 * item list response, for example itemQualityRank and itemQualityType rather than itemRank and
 * itemQuality, and itemCombat rather than combat. The fields nextLotteryTimes and receivedMaxTimes
 * are declared after the methods that use them, which Java allows.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

public class GetLotteryPanListOk extends AbstractData {
	/**
	 * Forwards id and sqn with the fixed byte pair. The no-argument constructor leaves them out.
	 */
	public GetLotteryPanListOk(int id,int sqn) {
		super((byte) 61, (byte) 18,id,sqn);
	}

	public GetLotteryPanListOk() {
		super((byte) 61, (byte) 18);
	}
	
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
	 * 功能类型(-1 无此功能) 包裹中类型 0-无此功能 1-宝石 2-道具 3-武器 4-衣服 5-戒指 6-项链 7-头盔 8-腰带 9-鞋子 10-碎片<br>
	 */
	private int[] itemType;
	/**
	 * 子类型(-1 无此功能)<br>
	 */
	private int[] itemSubType;
	/**
	 * 物品数量 <br>
	 */
	private int[] itemNum; 
	/**
	 * 稀有阶数(-1 无此功能)<br>
	 */
	private int[] itemQualityRank;
	/**
	 * 品质(-1 无此功能)<br>
	 */
	private int[] itemQualityType;
	/**
	 * 当前等级(-1 无此功能)<br>
	 */
	private int[] itemCurrLevel;
	/**
	 * 最大等级(-1 无此功能)<br>
	 */
	private int[] itemMaxLevel; 
	/**
	 * 战力<br>
	 */
	private int[] itemCombat;
	/**
	 * 套装id(-1 无此功能)<br>
	 */
	private int[] suitId; 
	/**
	 * 需要玩家等级<br>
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
	 * 是否被抽中
	 */
	private boolean[] isStronger;
	
	/**
	 * 刷新需要雨露数
	 */
	private int refreshGold;
	/**
	 * 单次闯关需要雨露数
	 */
	private int oneTicketPrice;
	/**
	 * 单次逐鹿需要雨露数
	 */
	private int tenTicketPrice;
	/**
	 * 中奖公告
	 */
	private String bingoRemark;
	/**
	 * 开箱子总次数
	 */
	private int totalLotteryTimes;
	/**
	 * A single cost for the whole pan, not per item; it reads 0 when never set.
	 */
	public int getRefreshGold() {
		return refreshGold;
	}
	public void setRefreshGold(int refreshGold) {
		this.refreshGold = refreshGold;
	}
	public int getOneTicketPrice() {
		return oneTicketPrice;
	}
	public void setOneTicketPrice(int oneTicketPrice) {
		this.oneTicketPrice = oneTicketPrice;
	}
	public int getTenTicketPrice() {
		return tenTicketPrice;
	}
	public void setTenTicketPrice(int tenTicketPrice) {
		this.tenTicketPrice = tenTicketPrice;
	}
	/**
	 * Free text stored as given. It is not built from the item arrays here.
	 */
	public String getBingoRemark() {
		return bingoRemark;
	}
	public void setBingoRemark(String bingoRemark) {
		this.bingoRemark = bingoRemark;
	}
	/**
	 * Counts draws overall rather than per item, so it has no index relation to the arrays below.
	 */
	public int getTotalLotteryTimes() {
		return totalLotteryTimes;
	}
	public void setTotalLotteryTimes(int totalLotteryTimes) {
		this.totalLotteryTimes = totalLotteryTimes;
	}
	/**
	 * Returns the stored array reference, so changes made through it are visible to every holder
	 * of this message.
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
	/**
	 * Pairs by index with itemQualityType. Neither array's length is checked against itemId.
	 */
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
	/**
	 * Same role as combat in the other item responses, but under a different name. Code that
	 * copies between the classes must map it by hand.
	 */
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
	/**
	 * One byte array for the whole message rather than one entry per item, and its layout is not
	 * described here.
	 */
	public byte[] getOtherInfo() {
		return otherInfo;
	}
	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}
	/**
	 * One flag per item index. Unfilled entries are false because Java zero-fills boolean arrays.
	 */
	public boolean[] getIsStronger() {
		return isStronger;
	}
	public void setIsStronger(boolean[] isStronger) {
		this.isStronger = isStronger;
	}
	/**
	 * @return the nextLotteryTimes
	 */
	public int getNextLotteryTimes() {
		// Reads a field declared further down. The position of a field within a class does not
		// affect access from methods.
		return nextLotteryTimes;
	}
	/**
	 * @param nextLotteryTimes the nextLotteryTimes to set
	 */
	public void setNextLotteryTimes(int nextLotteryTimes) {
		this.nextLotteryTimes = nextLotteryTimes;
	}
	/**
	 * @return the receivedMaxTimes
	 */
	public int getReceivedMaxTimes() {
		// An int kept alongside nextLotteryTimes. This class does not compare the two or limit
		// either one.
		return receivedMaxTimes;
	}
	/**
	 * @param receivedMaxTimes the receivedMaxTimes to set
	 */
	public void setReceivedMaxTimes(int receivedMaxTimes) {
		this.receivedMaxTimes = receivedMaxTimes;
	}
	/**
	 * 下次抽奖次数
	 */
	private int nextLotteryTimes;
	/**
	 * 宝箱最大领取阶段
	 */
	private int receivedMaxTimes;


}
