/*
 * Error message under module 21, command 131, with an int state and a text tip. tip is null until
 * set, so a reader that shows it must allow for that.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class ServerError extends AbstractData {
	private int state;
	private String tip;

	public ServerError(int sessionId, int serial) {
		super((byte) 21, (byte) 131, sessionId, serial);
	}

	public ServerError() {
		super((byte) 21, (byte) 131);
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}
}
