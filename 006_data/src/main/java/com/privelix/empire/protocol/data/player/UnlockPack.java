/*
 * Holds a single unlock count in a message object whose AbstractData base receives the fixed byte
 * pair 21 and 17.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class UnlockPack extends AbstractData {

	private int unlockCount;
	public UnlockPack(int messageId, int packageId) {
		
		super((byte) 21, (byte) 17, messageId, packageId);
	}
	
	/**
	 * Unlike the other constructor, passes no message or package id to the base.
	 */
	public UnlockPack() {
		
		super((byte) 21, (byte) 17);
	}

	/**
	 * @return the unlockCount
	 */
	public int getUnlockCount() {
		return unlockCount;
	}

	/**
	 * @param unlockCount the unlockCount to set
	 */
	public void setUnlockCount(int unlockCount) {
		this.unlockCount = unlockCount;
	}
}
