/*
 * Reply to the sign-in reward query, with byte pair 67 and 14. It holds per-reward arrays that
 * describe each item, its VIP level, status and serial number. These are followed by accumulated
 * sign-in data: the current day count and arrays of day steps, descriptions, icons and claim
 * states. Every setter stores the reference it receives and every getter returns it, so the class
 * keeps no copies and does no checks.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/*
 * 
 * 功能：返回签到奖励列表
 */
public class GetSignAwardListOk extends AbstractData {
	private int[] itemId;//物品ID
	private String[] itemName;//物品名称
	private String[] itemIcon;//物品的图标
	/**
	 * Item type, subtype and quality are stored as raw ints and never checked against the listed
	 * codes.
	 */
	private int[] itemType;//物品类型  0：物品   1：武功   2：元神    3：元宝   4：贵宾 6:武功   7:元神    8:技能
	private int[] itemSubType;//物品小类型 0:药品    1:材料    2:礼包
	private int[] itemQuality;//物品品质
	private int[] itemRank;//装备阶数
	private int[] itemCurrLevel;//物品当前等级
	private int[] itemMaxLevel;//物品最大等级
	private int[] combat;//战斗力
	private int[] itemNum;//物品数量  
	private int[] suitId;//套装ID
	private int[] useLevel;//装备穿着
	private String[] animationIndexCode;//宠物或坐骑的代码
	/**
	 * One flat byte array for all rewards rather than one entry per reward.
	 */
	private byte[] otherInfo;//其他属性
	private int[] vipLevel;// 领取vip等级
	/**
	 * Status is a raw int per reward; values outside 0, 1 and 2 are stored without complaint.
	 */
	private int[] status;// 签到状态  0:不可领取    1:可领取    2:已领取
	private int[] serialNum;// 奖励序号
	/**
	 * A scalar that defaults to 0, and nothing here compares it with accDaysStep. As an example of
	 * the data, a count of 5 against steps 3, 7 and 15 would reach only the first step.
	 */
	private int curAccDays;// 当前累计签到天数
	/**
	 * The step, description, icon and status arrays are set separately, so nothing ensures they
	 * have equal lengths.
	 */
	private int[] accDaysStep;// 累计签到天数梯度
	private String[] accRewardDesc;// 累计签到奖励描述
	private String[] accRewardIcon;// 累计签到奖励图标
	private int[] accRewardStatus;// 累计签到奖励领取状态  0:未领取    1:已领取
	
	/**
	 * Passes the request id and protocol version on with the fixed byte pair; the no-argument form
	 * omits both.
	 */
	public GetSignAwardListOk(int reqId, int protocolVersion){
		super((byte) 67, (byte) 14, reqId, protocolVersion);
	}

	public GetSignAwardListOk(){
		super((byte) 67, (byte) 14);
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

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	/**
	 * Returns the shared array, so changing an element here changes what this reply holds.
	 */
	public int[] getStatus() {
		return status;
	}

	public void setStatus(int[] status) {
		this.status = status;
	}

	public int[] getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(int[] serialNum) {
		this.serialNum = serialNum;
	}

	public int getCurAccDays() {
		return curAccDays;
	}

	public void setCurAccDays(int curAccDays) {
		this.curAccDays = curAccDays;
	}

	public int[] getAccDaysStep() {
		return accDaysStep;
	}

	public void setAccDaysStep(int[] accDaysStep) {
		this.accDaysStep = accDaysStep;
	}

	public int[] getAccRewardStatus() {
		return accRewardStatus;
	}

	public void setAccRewardStatus(int[] accRewardStatus) {
		this.accRewardStatus = accRewardStatus;
	}

	public String[] getAccRewardDesc() {
		return accRewardDesc;
	}

	public void setAccRewardDesc(String[] accRewardDesc) {
		this.accRewardDesc = accRewardDesc;
	}

	public String[] getAccRewardIcon() {
		return accRewardIcon;
	}

	public void setAccRewardIcon(String[] accRewardIcon) {
		this.accRewardIcon = accRewardIcon;
	}
	
}
