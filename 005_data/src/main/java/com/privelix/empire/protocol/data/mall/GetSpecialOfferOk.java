package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
  * 每日特价,获取信息
 * 获取抢购信息回复
 * 
 *
 */
public class GetSpecialOfferOk extends AbstractData {
	/*** Mall的主键 */
	private int[] mallId;
	/*** 物品id */
	private int[] itemId;
	/*** 货币id */
	private int[] moneyId;
	/*** 售价 */
	private int[] oldPrice;
	/*** 抢购价 */
	private int[] newPrice;
	/*** 剩余数量 */
	private int[] limitLeave;

	/**
	 * All six arrays are parallel by index: mallId[i], itemId[i], moneyId[i], oldPrice[i],
	 * newPrice[i] and limitLeave[i] describe one offer.
	 */
	public GetSpecialOfferOk(int sessionId, int batchId) {
		super((byte) 61, (byte) 30, sessionId, batchId);
	}

	public GetSpecialOfferOk() {
		super((byte) 61, (byte) 30);
	}
	/** @return Mall的主键 */
	public int[] getMallId() {
		return mallId;
	}
	/** @param mallId Mall的主键 */
	public void setMallId(int[] mallId) {
		this.mallId = mallId;
	}
	/** @return 物品id */
	public int[] getItemId() {
		return itemId;
	}
	/** @param itemId 物品id */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}
	/** @return 货币id */
	public int[] getMoneyId() {
		return moneyId;
	}
	/** @param moneyId 货币id */
	public void setMoneyId(int[] moneyId) {
		this.moneyId = moneyId;
	}
	/** @return 售价 */
	public int[] getOldPrice() {
		return oldPrice;
	}
	/** @param oldPrice 售价 */
	public void setOldPrice(int[] oldPrice) {
		this.oldPrice = oldPrice;
	}
	/** @return 抢购价 */
	public int[] getNewPrice() {
		return newPrice;
	}
	/** @param newPrice 抢购价 */
	public void setNewPrice(int[] newPrice) {
		this.newPrice = newPrice;
	}
	/** @return 剩余数量 */
	public int[] getLimitLeave() {
		return limitLeave;
	}
	/** @param limitLeave 剩余数量 */
	public void setLimitLeave(int[] limitLeave) {
		this.limitLeave = limitLeave;
	}

}
