/*
 * Message bean with the fixed type 97 and subtype 20 that carries four arrays through plain
 * getters and setters. The setters keep the caller's array, not a copy, so a later change to that
 * array also changes the message.
 */
package com.privelix.empire.protocol.data.worldboss;

import com.privelix.protocol.data.AbstractData;

public class SendOpenState extends AbstractData {
	private int[] mapId;
	private boolean[] state;
	private int[] time;
	private int[] overtime;

	/**
	 * Passes the fixed type pair to AbstractData along with the session id and serial; the
	 * no-argument form leaves those two unset.
	 */
	public SendOpenState(int sessionId, int serial) {
		super((byte) 97, (byte) 20, sessionId, serial);
	}

	public SendOpenState() {
		super((byte) 97, (byte) 20);
	}

	public int[] getMapId() {
		return mapId;
	}

	public void setMapId(int[] mapId) {
		this.mapId = mapId;
	}

	public boolean[] getState() {
		return state;
	}

	public void setState(boolean[] state) {
		this.state = state;
	}

	public int[] getTime() {
		return time;
	}

	public void setTime(int[] time) {
		this.time = time;
	}

	public int[] getOvertime() {
		return overtime;
	}

	public void setOvertime(int[] overtime) {
		this.overtime = overtime;
	}
}
