/*
 * Message tagged 1, 80 carrying one boolean, maintance; its getter is named get rather than is,
 * and the flag reads false until set.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

/**
 * 通知维护状态
 */
public class NotifyMaintance extends AbstractData {

	private boolean maintance;
	
	public NotifyMaintance(int sessionId, int serial) {
		super((byte) 1, (byte) 80, sessionId, serial);
	}

	public NotifyMaintance() {
		super((byte) 1, (byte) 80);
	}

	public boolean getMaintance() {
		return maintance;
	}
	
	public void setMaintance(boolean maintance) {
		this.maintance = maintance;
	}

}
