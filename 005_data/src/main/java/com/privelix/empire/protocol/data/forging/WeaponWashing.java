package com.privelix.empire.protocol.data.forging;

import com.privelix.protocol.data.AbstractData;

/**
 * <b>灵器洗炼</b>
 * 
 * 
 */
public class WeaponWashing extends AbstractData {

	/**
	 * 构造函数
	 * 
	 * @param sessionId
	 * @param serial
	 */
	public WeaponWashing(int sessionId, int serial) {
		// Type 109, subtype 15; the reply WeaponWashingOK is subtype 16.
		super((byte) 109, (byte) 15, sessionId, serial);
	}

	/**
	 * 构造函数
	 * 
	 */
	public WeaponWashing() {
		super((byte) 109, (byte) 15);
	}

	/** 灵器装备ID */
	private int playerItemId;
	/** 锁定的属性格 */
	private int[] lockGrid;

	/**
	 * 获取灵器装备ID
	 * 
	 * @return playerItemId
	 */
	public int getPlayerItemId() {
		return playerItemId;
	}

	/**
	 * 设置灵器装备ID
	 * 
	 * @param playerItemId
	 *            灵器装备ID
	 */
	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	/**
	 * 获取锁定的属性格
	 * 
	 * @return lockGrid
	 */
	public int[] getLockGrid() {
		return lockGrid;
	}

	/**
	 * 设置锁定的属性格
	 * 
	 * @param lockGrid
	 *            锁定的属性格
	 */
	public void setLockGrid(int[] lockGrid) {
		this.lockGrid = lockGrid;
	}

}
