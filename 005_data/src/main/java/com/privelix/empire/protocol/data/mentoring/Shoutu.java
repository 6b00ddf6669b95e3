/*
 * Carries one id and one message string under byte pair 24 and 45.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class Shoutu extends AbstractData {
	private int id;
	/**
	 * Null until set; no length or content check happens here.
	 */
	private String message;

	public Shoutu(int sessionId, int serial) {
		super((byte) 24, (byte) 45, sessionId, serial);
	}

	public Shoutu() {
		super((byte) 24, (byte) 45);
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
