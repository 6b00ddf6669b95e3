package com.privelix.empire.protocol.data.forging;

import com.privelix.protocol.data.AbstractData;

/**
 * 合成新请求
 * 
 *
 */
public class MergeNew extends AbstractData {

	/**
	 * Type 109, subtype 11; the reply MergeNewOK is subtype 12.
	 */
	public MergeNew(int sessionId, int serial) {
		super((byte) 109, (byte) 11, sessionId, serial);
	}

	public MergeNew() {
		super((byte) 109, (byte) 11);
	}

	/** 材料物品ID */
	private int playerItemId;
	/** 合成方式 */
	private byte mergeType;

	/**
	 * 获取材料物品ID
	 * 
	 * @return playerItemId
	 */
	public int getPlayerItemId() {
		return playerItemId;
	}

	/**
	 * 设置材料物品ID
	 * 
	 * @param playerItemId
	 *            材料物品ID
	 */
	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	/**
	 * 获取合成方式
	 * 
	 * @return mergeType
	 */
	public byte getMergeType() {
		return mergeType;
	}

	/**
	 * 设置合成方式
	 * 
	 * @param mergeType
	 *            合成方式
	 */
	public void setMergeType(byte mergeType) {
		this.mergeType = mergeType;
	}

}
