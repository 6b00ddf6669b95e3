/*
 * Shop list reply with four per-item arrays and one refresh count. The arrays are independent
 * fields, so a reader that indexes id, item, cost and status together relies on the sender giving
 * them all the same length.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 三国乱斗商店商品列表返回<br/>
 * 模塊：21 命令：105
 */
public class GetTrioRankMatchShopOk extends AbstractData {
	/** 商品id */
	private int[] id;
	/** 商品物品(按玩家性别) */
	private String[] item;
	/** 消耗 */
	private String[] cost;
	/** 状态 0可购买 1已购买 */
	private byte[] status;
	/** 已刷新次数 */
	private int refreshNum;

	/**
	 * 模块：21 命令：105
	 */
	public GetTrioRankMatchShopOk(int sessionId, int serial) {
		// 0x15 is the same 21 that the other player messages pass as their first code; the command
		// code is also written in hex.
		super((byte) 0x15, (byte) 0x69, sessionId, serial);
	}

	public GetTrioRankMatchShopOk() {
		super((byte) 0x15, (byte) 0x69);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public String[] getItem() {
		return item;
	}

	public void setItem(String[] item) {
		this.item = item;
	}

	public String[] getCost() {
		return cost;
	}

	public void setCost(String[] cost) {
		this.cost = cost;
	}

	public byte[] getStatus() {
		return status;
	}

	public void setStatus(byte[] status) {
		this.status = status;
	}

	public int getRefreshNum() {
		return refreshNum;
	}

	public void setRefreshNum(int refreshNum) {
		this.refreshNum = refreshNum;
	}
}
