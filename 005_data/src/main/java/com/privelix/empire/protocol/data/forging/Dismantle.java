package com.privelix.empire.protocol.data.forging;

import com.privelix.protocol.data.AbstractData;

/**
 * <b>宝石拆卸</b>
 *
 */
public class Dismantle extends AbstractData {

	/**
	 * 构造函数
	 * 
	 * @param sessionId
	 * @param serial
	 */
	public Dismantle(int sessionId, int serial) {
		// Type 109, subtype 7; the reply DismantleOK is subtype 8.
		super((byte) 109, (byte) 7, sessionId, serial);
	}

	/**
	 * 构造函数
	 * 
	 */
	public Dismantle() {
		super((byte) 109, (byte) 7);
	}

	/** 装备物品ID */
	private int playerItemId;
	/** 卸下石头槽类(槽1 - 1、槽2 - 2、槽3 - 3) */
	private byte stoneType;

	/**
	 * 获取装备物品ID
	 * 
	 * @return playerItemId
	 */
	public int getPlayerItemId() {
		return playerItemId;
	}

	/**
	 * 设置装备物品ID
	 * 
	 * @param playerItemId
	 *            装备物品ID
	 */
	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	/**
	 * 获取卸下石头槽类(槽1 - 1、槽2 - 2、槽3 - 3)
	 * 
	 * @return stoneType
	 */
	public byte getStoneType() {
		return stoneType;
	}

	/**
	 * 设置卸下石头槽类(槽1 - 1、槽2 - 2、槽3 - 3)
	 * 
	 * @param stoneType
	 *            卸下石头槽类(槽1 - 1、槽2 - 2、槽3 - 3)
	 */
	public void setStoneType(byte stoneType) {
		this.stoneType = stoneType;
	}

}
