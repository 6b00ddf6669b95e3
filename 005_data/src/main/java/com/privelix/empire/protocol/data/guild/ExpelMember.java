/*
 * Guild message with code pair 32/119 carrying an array of ids, so one message can name several
 * members; the array is null until set.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class ExpelMember extends AbstractData {
	private int[] id;

	public ExpelMember(int sessionId, int serial) {
		super((byte) 32, (byte) 119, sessionId, serial);
	}

	public ExpelMember() {
		super((byte) 32, (byte) 119);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}
}
