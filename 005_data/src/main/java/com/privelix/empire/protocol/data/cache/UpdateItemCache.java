/*
 * Carries one playerItemId int with key and value String arrays under the pair 102 and 24. The
 * arrays are stored separately and their lengths are not checked, so matching key and value
 * entries by index is left to the code that uses them.
 */
package com.privelix.empire.protocol.data.cache;

import com.privelix.protocol.data.AbstractData;

public class UpdateItemCache extends AbstractData {
	private int playerItemId;
	private String[] key;
	private String[] value;

	public UpdateItemCache(int sessionId, int serial) {
		super((byte) 102, (byte) 24, sessionId, serial);
	}

	public UpdateItemCache() {
		super((byte) 102, (byte) 24);
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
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
