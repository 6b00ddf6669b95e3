/*
 * Holds an equipment-upgrade request made of playerItemId and the isOneKey flag, and its
 * constructors pass the fixed byte pair 85 and 11 to AbstractData.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/** 
 * 装备升级
 * 
 */
public class Upgrade extends AbstractData {
	/** 唯一标识 */
	private int playerItemId;
	/** 是否一键升级 */
	private boolean isOneKey;

	public Upgrade(int index, int startMethodIndex) {
		super((byte) 85,
				(byte) 11, index, startMethodIndex);
	}

	public Upgrade() {
		super((byte) 85,
				(byte) 11);
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	/**
	 * JavaBeans naming reads this pair as a property named isOneKey.
	 */
	public boolean getIsOneKey() {
		return isOneKey;
	}

	public void setIsOneKey(boolean isOneKey) {
		this.isOneKey = isOneKey;
	}

}
