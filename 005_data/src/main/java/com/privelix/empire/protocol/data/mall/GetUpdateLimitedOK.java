/*
 * Reply built with the pair 61 and 9 that echoes the limiteItem byte from the query built with 61
 * and 8, plus two int counters for purchases made and currency spent.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询限时抢今日的创份数回复
 * 
 *
 */
public class GetUpdateLimitedOK extends AbstractData {
	/*** B_Limited_Shop_System的主键 */
	private byte limiteItem;
	/*** 已经购买次数 */
	private int buyTimes;
	/*** 当天已从该限时抢花费的元宝数量 */
	private int costCurDay;

	/**
	 * Takes session and batch ids and forwards them with the byte pair; the no-argument
	 * constructor below forwards only the pair.
	 */
	public GetUpdateLimitedOK(int sessionId, int batchId) {
		super((byte) 61, (byte) 9, sessionId, batchId);
	}

	public GetUpdateLimitedOK() {
		super((byte) 61, (byte) 9);
	}
	/** @return B_Limited_Shop_System的主键 */
	public byte getLimiteItem() {
		return limiteItem;
	}
	/** @param limiteItem B_Limited_Shop_System的主键 */
	public void setLimiteItem(byte limiteItem) {
		this.limiteItem = limiteItem;
	}
	/** @return 已经购买次数 */
	public int getBuyTimes() {
		return buyTimes;
	}
	/** @param buyTimes 已经购买次数 */
	public void setBuyTimes(int buyTimes) {
		// A plain assignment with no check, so both counters hold whatever the sender supplies.
		this.buyTimes = buyTimes;
	}
	/** @return 当天已从该限时抢花费的元宝数量 */
	public int getCostCurDay() {
		return costCurDay;
	}
	/** @param costCurDay 当天已从该限时抢花费的元宝数量 */
	public void setCostCurDay(int costCurDay) {
		this.costCurDay = costCurDay;
	}

}
