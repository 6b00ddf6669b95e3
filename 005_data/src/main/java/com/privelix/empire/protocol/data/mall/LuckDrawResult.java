/*
 * Carries a draw outcome: the draw type, parallel itemId and itemNum arrays where index i pairs an
 * item with its count, and a luck value. Both constructors pass 0x3d, 0x22, one past LuckDraw's
 * 0x21.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/** 幸运抽奖 */
public class LuckDrawResult extends AbstractData {
	
	public LuckDrawResult(int sessionId, int serial){
		super((byte)0x3d, (byte)0x22, sessionId, serial);
	}
	
	public LuckDrawResult(){
		super((byte)0x3d, (byte)0x22);
	}
	
	/**
	 * 抽奖类型 0：银币，1：钻石
	 */
	private int drawType;
	
	/**
	 * 物品ID
	 */
	private int[] itemId;
	
	/**
	 * 物品数量
	 */
	private int[] itemNum;

	/**
	 * 幸运值
	 */
	private int luckValue;
	
	public int getDrawType() {
		return drawType;
	}

	public void setDrawType(int drawType) {
		this.drawType = drawType;
	}

	public int[] getItemId() {
		return itemId;
	}

	/**
	 * Stores the given array without copying; keep itemId and itemNum the same length, since no
	 * code here checks it.
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	public int getLuckValue() {
		return luckValue;
	}

	public void setLuckValue(int luckValue) {
		this.luckValue = luckValue;
	}

}
