/*
 * Carries house item data as seven arrays: player item ids, item ids, remaining numbers, times,
 * use flags, owner ids and child ids. Each setter keeps the array reference it is given, so later
 * writes to that array show through the getter.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class AddHouseItemCache extends AbstractData {
	private int[] playerItemId;
	private int[] itemId;
	private int[] lastNum;
	private int[] lastTime;
	/**
	 * This is the one boolean[] among the seven fields, and the rest are int[]. Unset, it is null
	 * rather than all false.
	 */
	private boolean[] isUse;
	private int[] ownerId;
	private int[] childId;

	public AddHouseItemCache(int sessionId, int serial) {
		super((byte) 84, (byte) 111, sessionId, serial);
	}

	public AddHouseItemCache() {
		super((byte) 84, (byte) 111);
	}

	public int[] getPlayerItemId() {
		return playerItemId;
	}

	/**
	 * Stores the caller's array without a length check, so nothing here keeps it the same length
	 * as the six other arrays.
	 */
	public void setPlayerItemId(int[] playerItemId) {
		this.playerItemId = playerItemId;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getLastNum() {
		return lastNum;
	}

	public void setLastNum(int[] lastNum) {
		this.lastNum = lastNum;
	}

	public int[] getLastTime() {
		return lastTime;
	}

	public void setLastTime(int[] lastTime) {
		this.lastTime = lastTime;
	}

	public boolean[] getIsUse() {
		return isUse;
	}

	public void setIsUse(boolean[] isUse) {
		this.isUse = isUse;
	}

	public int[] getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(int[] ownerId) {
		this.ownerId = ownerId;
	}

	public int[] getChildId() {
		return childId;
	}

	public void setChildId(int[] childId) {
		this.childId = childId;
	}
}
