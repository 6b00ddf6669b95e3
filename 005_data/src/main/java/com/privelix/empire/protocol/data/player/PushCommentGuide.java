/*
 * Message for the byte pair 21 and 87 holding one int configId, which defaults to 0 and is stored
 * without any range check.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|87 评价指引
 */
public class PushCommentGuide extends AbstractData {
	private int configId;

	public PushCommentGuide(int sessionID, int serial) {
		super((byte) 21, (byte) 87, sessionID, serial);
	}

	public PushCommentGuide() {
		super((byte) 21, (byte) 87);
	}

	public int getConfigId() {
		return configId;
	}

	public void setConfigId(int configId) {
		this.configId = configId;
	}

}
