/*
 * Message for the byte pair 21 and 60 carrying one string. It is null until setContext runs, and
 * any string, including an empty one, is stored as is.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|60　玩家体验
 */
public class UpdateContext extends AbstractData {
	private String context;

	public UpdateContext(int sessionID, int serial) {
		super((byte) 21, (byte) 60, sessionID, serial);
	}

	public UpdateContext() {
		super((byte) 21, (byte) 60);
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
	
}
