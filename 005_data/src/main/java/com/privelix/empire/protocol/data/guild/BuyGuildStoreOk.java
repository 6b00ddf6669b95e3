/*
 * Guild message with code pair 32/108 carrying a single status byte, so its values lie in -128 to
 * 127; it defaults to 0.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class BuyGuildStoreOk extends AbstractData {
	private byte status;

	public BuyGuildStoreOk(int sessionId, int serial) {
		super((byte) 32, (byte) 108, sessionId, serial);
	}

	public BuyGuildStoreOk() {
		super((byte) 32, (byte) 108);
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}
}
