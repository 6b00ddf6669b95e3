/*
 * Holds a flag and a count for a reply. Both constructors pass AbstractData the same two byte
 * constants, and the session form also records a session id and serial number.
 */
package com.privelix.empire.protocol.data.vip;

import com.privelix.protocol.data.AbstractData;

public class GetWebInfoOk extends AbstractData {
	private boolean open;
	private int count;

	public GetWebInfoOk(int sessionId, int serial) {
		super((byte) 52, (byte) 16, sessionId, serial);
	}

	public GetWebInfoOk() {
		super((byte) 52, (byte) 16);
	}

	public boolean getOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
