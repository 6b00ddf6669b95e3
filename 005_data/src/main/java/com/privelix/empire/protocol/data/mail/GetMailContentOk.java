/*
 * Carries two ints, status and id, under the byte codes 38 and 22. Both read 0 until set.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

public class GetMailContentOk extends AbstractData {
	private int status;
	private int id;

	/**
	 * Passes the same byte pair as the no-argument constructor.
	 */
	public GetMailContentOk(int sessionId, int serial) {
		super((byte) 38, (byte) 22, sessionId, serial);
	}

	public GetMailContentOk() {
		super((byte) 38, (byte) 22);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
