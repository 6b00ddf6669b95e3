/*
 * Targets one item by player item id and item id, and carries key and value string arrays
 * alongside them.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class UpdateHouseItemCache extends AbstractData {
	private int playerItemId;
	private int itemId;
	/**
	 * Keys and values are two separate arrays rather than a map, so duplicate keys are kept and
	 * their lengths are not matched. key[i] sits beside value[i] only if the caller fills them
	 * that way.
	 */
	private String[] key;
	private String[] value;

	public UpdateHouseItemCache(int sessionId, int serial) {
		super((byte) 84, (byte) 130, sessionId, serial);
	}

	public UpdateHouseItemCache() {
		super((byte) 84, (byte) 130);
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String[] getKey() {
		return key;
	}

	public void setKey(String[] key) {
		this.key = key;
	}

	public String[] getValue() {
		return value;
	}

	public void setValue(String[] value) {
		this.value = value;
	}
}
