/*
 * Message under the pair 28 and 7 that carries one footmark id. The id defaults to zero until
 * setFootmarkId is called after construction.
 */
package com.privelix.empire.protocol.data.footmark;

import com.privelix.protocol.data.AbstractData;

/**
 * 印记进阶
 */
public class AdvancedFootmark extends AbstractData{

	private int footmarkId;//印记id
	public AdvancedFootmark(int sessionId, int serial) {
		super((byte) 28, (byte) 7, sessionId, serial);
	}
	public AdvancedFootmark() {
		super((byte) 28, (byte) 7);
	}
	public int getFootmarkId() {
		return footmarkId;
	}
	public void setFootmarkId(int footmarkId) {
		this.footmarkId = footmarkId;
	}
}
