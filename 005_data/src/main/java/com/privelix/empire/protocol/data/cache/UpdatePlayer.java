/*
 * Carries key and value String arrays under the pair 102 and 25: the shape of UpdateItemCache
 * without its playerItemId field.
 */
package com.privelix.empire.protocol.data.cache;

import com.privelix.protocol.data.AbstractData;

public class UpdatePlayer extends AbstractData {
	private String[] key;
	private String[] value;

	public UpdatePlayer(int sessionId, int serial) {
		super((byte) 102, (byte) 25, sessionId, serial);
	}

	public UpdatePlayer() {
		super((byte) 102, (byte) 25);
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
