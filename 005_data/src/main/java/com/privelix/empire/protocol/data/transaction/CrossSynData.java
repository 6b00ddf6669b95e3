/*
 * Bundles one serverId with five item arrays, two of them byte arrays and three int arrays. Unlike
 * the other classes here it has only a no-argument constructor, which passes the byte pair 12 and
 * 101 to the base class without a sessionId or serial.
 */
package com.privelix.empire.protocol.data.transaction;

import com.privelix.protocol.data.AbstractData;

public class CrossSynData extends AbstractData {

	/** 服务器号 */
	private int serverId;
	/** 出售编号 */
	private int[] commodityId;
	/** 物品id */
	private int[] itemId;
	/** 物品类型 */
	private byte[] itemType;
	/** 品阶 */
	private byte[] itemQuality;
	/**
	 * Held as an int array even though itemQuality uses bytes. Every setter keeps the caller's
	 * array by reference, and nothing checks that the five arrays match in length.
	 */
	private int[] nowQuality;

	public CrossSynData() {
		super((byte) 12, (byte) 101);
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int[] getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(int[] commodityId) {
		this.commodityId = commodityId;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public byte[] getItemType() {
		return itemType;
	}

	public void setItemType(byte[] itemType) {
		this.itemType = itemType;
	}

	public byte[] getItemQuality() {
		return itemQuality;
	}

	public void setItemQuality(byte[] itemQuality) {
		this.itemQuality = itemQuality;
	}

	public int[] getNowQuality() {
		return nowQuality;
	}

	public void setNowQuality(int[] nowQuality) {
		this.nowQuality = nowQuality;
	}

}
