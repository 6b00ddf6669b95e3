package com.privelix.empire.protocol.data.error;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

public class ProtocolError extends AbstractData {
	/**
	 * No setters exist, so these three are filled only by the exception constructor; the other two
	 * constructors leave 0, 0 and null.
	 */
	private byte errorType;
	private byte errorSubType;
	private String message;

	/**
	 * All three constructors pass the pair 127 and 127.
	 */
	public ProtocolError(int sessionId, int serial) {
		super((byte) 127, (byte) 127, sessionId, serial);
	}

	public ProtocolError() {
		super((byte) 127, (byte) 127);
	}

	/**
	 * The error answer to a request: keeps the request's session and serial, its type and subType,
	 * and the exception's message.
	 */
	public ProtocolError(ProtocolException ex) {
		super((byte) 127, (byte) 127, ex.getSessionId(), ex.getSerial());
		this.errorType = ex.getType();
		this.errorSubType = ex.getSubType();
		this.message = ex.getMessage();
	}

	public byte getErrorType() {
		return errorType;
	}

	public byte getErrorSubType() {
		return errorSubType;
	}

	public String getMessage() {
		return message;
	}
}
