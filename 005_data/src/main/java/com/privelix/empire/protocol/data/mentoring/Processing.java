/*
 * Carries two ints, action and id, under byte pair 24 and 43, with no validation of either value.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class Processing extends AbstractData {
	/**
	 * Any int is accepted; its meaning is decided by whatever code reads it.
	 */
	private int action;
	private int id;

	public Processing(int sessionId, int serial) {
		super((byte) 24, (byte) 43, sessionId, serial);
	}

	public Processing() {
		super((byte) 24, (byte) 43);
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
