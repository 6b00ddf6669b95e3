/*
 * Holds one int array, id, under the byte codes 38 and 20. It is null until setId is called, and
 * an empty array is stored as it is.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

public class DeleteMail extends AbstractData {
	private int[] id;

	public DeleteMail(int sessionId, int serial) {
		super((byte) 38, (byte) 20, sessionId, serial);
	}

	public DeleteMail() {
		super((byte) 38, (byte) 20);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}
}
