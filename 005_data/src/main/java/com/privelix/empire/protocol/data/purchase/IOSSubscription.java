/*
 * Carries only a key string and an int channel id under AbstractData pair (74, 22). These are the
 * same two fields as IOSSendProductCheckInfo, without its order number.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

public class IOSSubscription extends AbstractData {
	private String key;
	private int channelId;

	public IOSSubscription(int sessionId, int serial) {
		super((byte) 74, (byte) 22, sessionId, serial);
	}

	public IOSSubscription() {
		super((byte) 74, (byte) 22);
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
}
