/*
 * Guild message with code pair 32/103 pairing an array of ids with one int action, so a single
 * action value sits beside the whole list. The array is null until set.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class Approval extends AbstractData {
	private int[] id;
	private int action;

	public Approval(int sessionId, int serial) {
		super((byte) 32, (byte) 103, sessionId, serial);
	}

	public Approval() {
		super((byte) 32, (byte) 103);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}
}
