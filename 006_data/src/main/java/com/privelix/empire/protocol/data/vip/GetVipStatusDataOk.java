/*
 * Message carrying a player's VIP level and a set of arrays that describe buyable shop items:
 * type, price in premium currency, amount, current and maximum buy counts, unit text and success
 * text. Single strings hold tip text for buying, VIP limits, arena and boss-fight purchases and
 * the silver buy limit, and a pair of arrays describes batch silver purchases. It is built with
 * codes 52 and 4, one above the GetVipStatusData request's 3. Every field is filled only through
 * its setter; unset arrays and strings stay null and the level stays 0.
 */
package com.privelix.empire.protocol.data.vip;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回玩家当前VIP状态数据成功
 */
public class GetVipStatusDataOk extends AbstractData {

	private int vipLevel;			// 当前VIP等级

	/**
	 * Nothing here compares the lengths of the item arrays. Any code that reads them by a shared
	 * index depends on whoever fills them giving them equal lengths.
	 */
	private int[] shopItemType;		// 展示的物品类型（0：元宝，1：银币，2：体力，3：力量药水，4：智力药水，5：敏捷药水）
	private int[] costTicket;		// 购买所需元宝
	private int[] shopItemNum;		// 物品单价
	/**
	 * The class keeps no link between the current and maximum counts: each holds whatever its
	 * setter last received, for example 3 and 5 for three buys left out of five.
	 */
	private int[] currBuyCount;		// 当前可购买次数
	private int[] totalBuyCount;	// 最大可购买次数
	private String[] unitMessage;	// 物品的单位描述 例：“张”，“点”
	private String[] buyMessage;	// 购买成功的提示消息 以物品单位结尾 例：”购买银币50000“
	private String buyTipMessage;	// 购买的提示消息 以物品单位结尾 例：”购买银币50000<br>需花费100元宝"
	private String vipTipMessage;	// VIP提示消息 如”vip5可无限开启“
	private String arenaTimeMessage;// 竞技场购买次数所需元宝消息 例：”购买1次需100元宝“
	private String devilTimeMessage;// 魔王战斗次数所需元宝消息 例：”50元宝购买1次“
	private String buyGoldMessage;	// 购买银币次数已达上限的消息

	/**
	 * The batch arrays are separate from the shop item arrays and have their own setters, so
	 * filling one group leaves the other null.
	 */
	private int[] multiGoldTicket;	// 批量购买银币所需要的元宝
	private int[] multiGoldGet;		// 批量购买银币获得的银币数
	
	/**
	 * Session-aware constructor; the no-argument one below uses the same codes, 52 and 4, without
	 * those IDs.
	 */
	public GetVipStatusDataOk(int sessionId, int sequenceId) {
		super((byte) 52, (byte) 4, sessionId, sequenceId);
	}

	public GetVipStatusDataOk() {
		super((byte) 52, (byte) 4);
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int[] getShopItemType() {
		return shopItemType;
	}

	public void setShopItemType(int[] shopItemType) {
		this.shopItemType = shopItemType;
	}

	public int[] getCostTicket() {
		return costTicket;
	}

	public void setCostTicket(int[] costTicket) {
		this.costTicket = costTicket;
	}

	public int[] getCurrBuyCount() {
		return currBuyCount;
	}

	public void setCurrBuyCount(int[] currBuyCount) {
		this.currBuyCount = currBuyCount;
	}

	public int[] getTotalBuyCount() {
		return totalBuyCount;
	}

	public void setTotalBuyCount(int[] totalBuyCount) {
		this.totalBuyCount = totalBuyCount;
	}

	public String[] getBuyMessage() {
		return buyMessage;
	}

	public void setBuyMessage(String[] buyMessage) {
		this.buyMessage = buyMessage;
	}

	public String getBuyTipMessage() {
		return buyTipMessage;
	}

	public void setBuyTipMessage(String buyTipMessage) {
		this.buyTipMessage = buyTipMessage;
	}

	public String getVipTipMessage() {
		return vipTipMessage;
	}

	public void setVipTipMessage(String vipTipMessage) {
		this.vipTipMessage = vipTipMessage;
	}

	public int[] getShopItemNum() {
		return shopItemNum;
	}

	public void setShopItemNum(int[] shopItemNum) {
		this.shopItemNum = shopItemNum;
	}

	public String[] getUnitMessage() {
		return unitMessage;
	}

	public void setUnitMessage(String[] unitMessage) {
		this.unitMessage = unitMessage;
	}

	public String getArenaTimeMessage() {
		return arenaTimeMessage;
	}

	public void setArenaTimeMessage(String arenaTimeMessage) {
		this.arenaTimeMessage = arenaTimeMessage;
	}

	public String getBuyGoldMessage() {
		return buyGoldMessage;
	}

	public void setBuyGoldMessage(String buyGoldMessage) {
		this.buyGoldMessage = buyGoldMessage;
	}

	public String getDevilTimeMessage() {
		return devilTimeMessage;
	}

	public void setDevilTimeMessage(String devilTimeMessage) {
		this.devilTimeMessage = devilTimeMessage;
	}

	public int[] getMultiGoldTicket() {
		return multiGoldTicket;
	}

	public void setMultiGoldTicket(int[] multiGoldTicket) {
		this.multiGoldTicket = multiGoldTicket;
	}

	public int[] getMultiGoldGet() {
		return multiGoldGet;
	}

	public void setMultiGoldGet(int[] multiGoldGet) {
		this.multiGoldGet = multiGoldGet;
	}
}
