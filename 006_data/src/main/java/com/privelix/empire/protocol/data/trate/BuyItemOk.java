/*
 * Reply to an item purchase under code pair (61, 10). It is a smaller form of BuyBlackMarketItemOk
 * that keeps only gold, ticket, the stronger flag, combat, the effect remark and itemNum.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

public class BuyItemOk extends AbstractData {
	private int gold;
	private int ticket;
	/**
	 * Defaults to false when unset; combat and itemNum default to 0 and the remark to null.
	 */
	private boolean isStronger;
	private int combat;
	private String baseEffectRemark; // 基本效果描述
	private int itemNum;
	
	public BuyItemOk() {
		super((byte) 61, (byte) 10);
	}

	public BuyItemOk(int ack, int ret) {
		super((byte) 61, (byte) 10, ack, ret);
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getTicket() {
		return ticket;
	}

	public void setTicket(int ticket) {
		this.ticket = ticket;
	}

	public boolean getIsStronger() {
		return isStronger;
	}

	public void setIsStronger(boolean isStronger) {
		this.isStronger = isStronger;
	}

	public int getCombat() {
		return combat;
	}

	public void setCombat(int combat) {
		this.combat = combat;
	}

	public String getBaseEffectRemark() {
		return baseEffectRemark;
	}

	public void setBaseEffectRemark(String baseEffectRemark) {
		this.baseEffectRemark = baseEffectRemark;
	}

	public int getItemNum() {
		return itemNum;
	}

	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}

}
