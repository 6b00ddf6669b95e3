package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取黑市信息回复
 * 
 *
 */
public class GetBlackMarketInfoOk extends AbstractData {
	/*** 黑市是否开启 */
	private boolean isOpen;
	/*** 剩余秒数 */
	private int leftSecond;
	/*** 配置ID */
	private int[] id;
	/*** 物品ID */
	private int[] itemId;
	/*** 获得物品数量 */
	private int[] gainCount;
	/*** 物品剩余购买次数 */
	private int[] leftBuyTime;
	/*** 购买所消耗的货币类型 */
	private int[] costItemId;
	/*** 购买该物品消耗的货币数量 */
	private int[] costCount;

	/**
	 * The six arrays are parallel: index i across id, itemId, gainCount, leftBuyTime, costItemId
	 * and costCount describes one listing, so all must be the same length.
	 */
	public GetBlackMarketInfoOk(int sessionId, int batchId) {
		super((byte) 61, (byte) 21, sessionId, batchId);
	}

	public GetBlackMarketInfoOk() {
		super((byte) 61, (byte) 21);
	}
	/** @return 黑市是否开启 */
	public boolean getIsOpen() {
		return isOpen;
	}
	public boolean isOpen(){
		return this.isOpen;
	}
	/** @param isOpen 黑市是否开启 */
	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	/** @return 剩余秒数 */
	public int getLeftSecond() {
		return leftSecond;
	}
	/** @param leftSecond 剩余秒数 */
	public void setLeftSecond(int leftSecond) {
		this.leftSecond = leftSecond;
	}
	/** @return 物品ID */
	public int[] getItemId() {
		return itemId;
	}
	/** @param itemId 物品ID */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}
	/** @return 获得物品数量 */
	public int[] getGainCount() {
		return gainCount;
	}
	/** @param gainCount 获得物品数量 */
	public void setGainCount(int[] gainCount) {
		this.gainCount = gainCount;
	}
	/** @return 物品剩余购买次数 */
	public int[] getLeftBuyTime() {
		return leftBuyTime;
	}
	/** @param leftBuyTime 物品剩余购买次数 */
	public void setLeftBuyTime(int[] leftBuyTime) {
		this.leftBuyTime = leftBuyTime;
	}
	/** @return 购买所消耗的货币类型 */
	public int[] getCostItemId() {
		return costItemId;
	}
	/** @param costItemId 购买所消耗的货币类型 */
	public void setCostItemId(int[] costItemId) {
		this.costItemId = costItemId;
	}
	/** @return 购买该物品消耗的货币数量 */
	public int[] getCostCount() {
		return costCount;
	}
	/** @param costCount 购买该物品消耗的货币数量 */
	public void setCostCount(int[] costCount) {
		this.costCount = costCount;
	}
	/**
	 * One configuration ID per listing, in the same order as itemId.
	 */
	public int[] getId() {
		return id;
	}
	public void setId(int[] id) {
		this.id = id;
	}

}
