/*
 * Carries an int id and a message string and passes 24 and 35 to AbstractData; message is null and
 * id is 0 until set.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class Baishi extends AbstractData {
	private int id;
	private String message;

	public Baishi(int sessionId, int serial) {
		super((byte) 24, (byte) 35, sessionId, serial);
	}

	public Baishi() {
		super((byte) 24, (byte) 35);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
