/*
 * Carries a set of item records as eight arrays under the pair 102 and 22: the seven of
 * AddItemCache plus colcour. Each accessor is a bare read or write of the array reference, so
 * after a set the caller and this object share the same array.
 */
package com.privelix.empire.protocol.data.cache;

import com.privelix.protocol.data.AbstractData;

public class PlayerItemCache extends AbstractData {
	private int[] itemId;
	private String[] lastNum;
	private int[] lastTime;
	private boolean[] isUse;
	private String[] data;
	private int[] playerItemId;
	private int[] disappearTime;
	/**
	 * colcour is the only field not found in AddItemCache; like the other arrays it defaults to
	 * null.
	 */
	private int[] colcour;

	public PlayerItemCache(int sessionId, int serial) {
		super((byte) 102, (byte) 22, sessionId, serial);
	}

	public PlayerItemCache() {
		super((byte) 102, (byte) 22);
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public String[] getLastNum() {
		return lastNum;
	}

	public void setLastNum(String[] lastNum) {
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

	public String[] getData() {
		return data;
	}

	public void setData(String[] data) {
		this.data = data;
	}

	public int[] getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int[] playerItemId) {
		this.playerItemId = playerItemId;
	}

	public int[] getDisappearTime() {
		return disappearTime;
	}

	public void setDisappearTime(int[] disappearTime) {
		this.disappearTime = disappearTime;
	}

	public int[] getColcour() {
		return colcour;
	}

	/**
	 * Stores the array as given; passing null clears it.
	 */
	public void setColcour(int[] colcour) {
		this.colcour = colcour;
	}
}
