/*
 * Holds one array of channel strings to add, one to remove, and a target session number; both
 * constructors pass the bytes 16 and 19 to AbstractData.
 */
package com.privelix.empire.protocol.data.chat;

import com.privelix.protocol.data.AbstractData;

public class SyncChannels extends AbstractData {
	private String[] add;
	private String[] remove;
	private int toSession;

	public SyncChannels(int sessionId, int serial) {
		super((byte) 16, (byte) 19, sessionId, serial);
	}

	public SyncChannels() {
		super((byte) 16, (byte) 19);
	}

	public String[] getAdd() {
		return add;
	}

	/**
	 * Stores the caller's array itself, not a copy, so later edits to it show here.
	 */
	public void setAdd(String[] add) {
		this.add = add;
	}

	public String[] getRemove() {
		return remove;
	}

	public void setRemove(String[] remove) {
		this.remove = remove;
	}

	public int getToSession() {
		return toSession;
	}

	public void setToSession(int toSession) {
		this.toSession = toSession;
	}
}
