/*
 * Holds four request fields under the byte pair 110 and 1. The other merge classes use 110 with 2
 * and 4.
 */
package com.privelix.empire.protocol.data.merge;

import com.privelix.protocol.data.AbstractData;

public class MergeItem extends AbstractData {

	// 物品ID
	private int playerItemId;
	// 是否快速
	private boolean isFast;
	//合成类型 1合成需求的道具，2合成永久属性道具
	private byte mergeType;
	//合成个数
	private int mergeNum;
	public MergeItem(int session, int flowId) {
		super((byte) 110, (byte) 1, session, flowId);

	}

	public MergeItem() {
		super((byte) 110, (byte) 1);

	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	public boolean getIsFast() {
		return isFast;
	}

	public void setIsFast(boolean isFast) {
		this.isFast = isFast;
	}

	public byte getMergeType() {
		return mergeType;
	}

	/**
	 * The byte parameter fits only -128 to 127, and nothing here checks it against the listed
	 * merge types.
	 */
	public void setMergeType(byte mergeType) {
		this.mergeType = mergeType;
	}

	public int getMergeNum() {
		return mergeNum;
	}

	/**
	 * mergeNum is stored as given, and zero or negative counts are not rejected here.
	 */
	public void setMergeNum(int mergeNum) {
		this.mergeNum = mergeNum;
	}


	
	
}
