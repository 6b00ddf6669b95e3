/*
 * Plain holder for one result under AbstractData pair (74, 18): an int count, a boolean, an item
 * id, a remark string and a byte VIP level, each read and written through its own accessor pair.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

public class BuySuccess extends AbstractData {
	private int count;
	private boolean up;
	private int itemId;
	private String remark;
	/**
	 * Stored as a byte, so a level must already fit in -128..127; casting an int of 130 to byte
	 * before calling the setter would store -126.
	 */
	private byte vipLevel;

	public BuySuccess(int sessionId, int serial) {
		super((byte) 74, (byte) 18, sessionId, serial);
	}

	public BuySuccess() {
		super((byte) 74, (byte) 18);
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean getUp() {
		return up;
	}

	public void setUp(boolean up) {
		this.up = up;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public byte getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(byte vipLevel) {
		this.vipLevel = vipLevel;
	}
}
