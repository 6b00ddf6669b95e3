/*
 * Card message that carries nine array fields and one int refresh count, built with the fixed
 * values 123 and 0x02. Every array setter stores the caller's reference and every getter returns
 * that same reference, so a write made through either side shows up in this message. Nothing here
 * checks that the arrays share a length or are non-null, and each stays null until its setter
 * runs.
 */
package com.privelix.empire.protocol.data.card;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取月卡列表
 */
public class GetCardMesOk extends AbstractData {

	public GetCardMesOk(int sessionId, int serialNo) {
		super((byte) 123, (byte)0x02, sessionId, serialNo);
	}

	public GetCardMesOk() {
		super((byte) 123, (byte)0x02);
	}
	
	/** 商品id */
	private int[] itemId;
	
	/** 等级 */
	private int[] level;
	
	/** 数量 */
	private int[] num;
	
	/** 月卡id */
	private int[] shopId; 
	
	/** 商品 */
	private String[] shopItem;
	
	/** 月卡价格 */
	private String[] shopPrice;
	
	/** 返利 */
	private int[] shopRebate;
	
	/** 状态 */
	private int[] shopStatus;
	
	/** 刷新次数 */
	private int refreshCount;
	
	private int[] lookItemId;

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}

	public int[] getShopId() {
		return shopId;
	}

	public void setShopId(int[] shopId) {
		this.shopId = shopId;
	}

	public String[] getShopItem() {
		return shopItem;
	}

	public void setShopItem(String[] shopItem) {
		this.shopItem = shopItem;
	}

	public String[] getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(String[] shopPrice) {
		this.shopPrice = shopPrice;
	}

	public int[] getShopRebate() {
		return shopRebate;
	}

	public void setShopRebate(int[] shopRebate) {
		this.shopRebate = shopRebate;
	}

	public int[] getShopStatus() {
		return shopStatus;
	}

	public void setShopStatus(int[] shopStatus) {
		this.shopStatus = shopStatus;
	}

	/**
	 * Unlike the arrays, this is a primitive that starts at 0 rather than null.
	 */
	public int getRefreshCount() {
		return refreshCount;
	}

	public void setRefreshCount(int refreshCount) {
		this.refreshCount = refreshCount;
	}

	public int[] getLookItemId() {
		return lookItemId;
	}

	public void setLookItemId(int[] lookItemId) {
		this.lookItemId = lookItemId;
	}
}
