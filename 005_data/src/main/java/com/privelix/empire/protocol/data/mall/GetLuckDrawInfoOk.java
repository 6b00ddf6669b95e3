package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得抽奖信息回复
 * 
 *
 */
public class GetLuckDrawInfoOk extends AbstractData {
	/*** 抽奖类型 */
	private int drawType;
	/*** 物品ID */
	private int[] itemId;
	/*** 物品数量 */
	private int[] itemNum;
	/*** 是否稀有 */
	private boolean[] rare;
	/*** 幸运值 */
	private int luckValue;
	/*** 抽奖次数 */
	private int[] drawNum;
	/*** 抽奖价格 */
	private int[] drawPrice;

	/**
	 * Reply on subtype 32 to GetLuckDrawInfo.
	 */
	public GetLuckDrawInfoOk(int sessionId, int batchId) {
		super((byte) 61, (byte) 32, sessionId, batchId);
	}

	public GetLuckDrawInfoOk() {
		super((byte) 61, (byte) 32);
	}
	/** @return 抽奖类型 */
	public int getDrawType() {
		return drawType;
	}
	/** @param drawType 抽奖类型 */
	public void setDrawType(int drawType) {
		this.drawType = drawType;
	}
	/** @return 物品ID */
	public int[] getItemId() {
		return itemId;
	}
	/** @param itemId 物品ID */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}
	/** @return 物品数量 */
	public int[] getItemNum() {
		return itemNum;
	}
	/** @param itemNum 物品数量 */
	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}
	/** @return 是否稀有 */
	public boolean[] getRare() {
		return rare;
	}
	/** @param rare 是否稀有 */
	public void setRare(boolean[] rare) {
		this.rare = rare;
	}
	/** @return 幸运值 */
	public int getLuckValue() {
		return luckValue;
	}
	/** @param luckValue 幸运值 */
	public void setLuckValue(int luckValue) {
		this.luckValue = luckValue;
	}
	/** @return 抽奖次数 */
	public int[] getDrawNum() {
		return drawNum;
	}
	/** @param drawNum 抽奖次数 */
	public void setDrawNum(int[] drawNum) {
		this.drawNum = drawNum;
	}
	/** @return 抽奖价格 */
	public int[] getDrawPrice() {
		return drawPrice;
	}
	/** @param drawPrice 抽奖价格 */
	public void setDrawPrice(int[] drawPrice) {
		this.drawPrice = drawPrice;
	}

}
