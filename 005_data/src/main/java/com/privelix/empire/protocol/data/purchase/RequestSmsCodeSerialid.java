/*
 * Holds two strings, payChannel and channel, under AbstractData pair (74, 23). Both are stored
 * exactly as given, so null or empty values pass through unchanged to whatever reads them.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

public class RequestSmsCodeSerialid extends AbstractData {
	private String payChannel;
	private String channel;

	public RequestSmsCodeSerialid(int sessionId, int serial) {
		super((byte) 74, (byte) 23, sessionId, serial);
	}

	public RequestSmsCodeSerialid() {
		super((byte) 74, (byte) 23);
	}

	public String getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
}
