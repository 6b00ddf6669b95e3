/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: a refusal of one
 * request, carrying what the error reply to the asking client needs.
 */
package com.privelix.protocol.exception;

import com.privelix.protocol.data.AbstractData;

public class ProtocolException extends Exception {

	private static final long serialVersionUID = 1L;

	private int serial;
	private int sessionId;
	private byte type;
	private byte subType;

	public ProtocolException(String message, int serial, int sessionId, byte type, byte subType) {
		super(message);
		this.serial = serial;
		this.sessionId = sessionId;
		this.type = type;
		this.subType = subType;
	}

	public ProtocolException(AbstractData data, String message) {
		this(message, data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
	}

	public int getSerial() {
		return serial;
	}

	public int getSessionId() {
		return sessionId;
	}

	public byte getType() {
		return type;
	}

	public byte getSubType() {
		return subType;
	}
}
