/*
 * Type 1, subtype 97 message pairing a channel name with a raw byte array.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class BroadCast extends AbstractData {
	private String channel;
	/**
	 * Stored as given, not copied; the class never reads inside the bytes.
	 */
	private byte[] data;

	public BroadCast(int sessionId, int serial) {
		super((byte) 1, (byte) 97, sessionId, serial);
	}

	public BroadCast() {
		super((byte) 1, (byte) 97);
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
