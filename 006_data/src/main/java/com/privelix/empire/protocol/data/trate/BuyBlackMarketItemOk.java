/*
 * Reply to a black-market purchase under code pair (61, 16). It holds seven int counters (gold,
 * ticket, courage, soulStone, honor, feats, donate), the item's combat value, its effect remark, a
 * stronger flag and a quantity. Every field is a plain value set on its own. Ints default to 0,
 * the boolean to false and the remark to null.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

public class BuyBlackMarketItemOk extends AbstractData {
	private int gold;
	private int ticket;
	private int courage;
	private int soulStone;
	private int honor;
	private int feats;
	/**
	 * Read through getIsStronger, and written by both setIsStronger and setStronger.
	 */
	private boolean isStronger;
	private int combat;
	private String baseEffectRemark;		// 基本效果描述
	private int donate; // 贡献币
	private int itemNum; // 最大数量
	
	public BuyBlackMarketItemOk() {
		super((byte) 61, (byte) 16);
	}

	public BuyBlackMarketItemOk(int ack, int ret) {
		super((byte) 61, (byte) 16, ack, ret);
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

	public int getCourage() {
		return courage;
	}

	public void setCourage(int courage) {
		this.courage = courage;
	}

	public int getSoulStone() {
		return soulStone;
	}

	public void setSoulStone(int soulStone) {
		this.soulStone = soulStone;
	}

	public int getFeats() {
		return feats;
	}

	public void setFeats(int feats) {
		this.feats = feats;
	}

	public int getHonor() {
		return honor;
	}

	public void setHonor(int honor) {
		this.honor = honor;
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

	/**
	 * Second setter for isStronger with the same effect as setIsStronger; a call to either one
	 * overwrites the value written by the other.
	 */
	public void setStronger(boolean isStronger) {
		this.isStronger = isStronger;
	}

	public int getDonate() {
		return donate;
	}

	public void setDonate(int donate) {
		this.donate = donate;
	}

	public int getItemNum() {
		return itemNum;
	}

	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}
}
