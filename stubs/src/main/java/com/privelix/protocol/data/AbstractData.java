/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: the base of every
 * protocol message. A message is its (type, subType), the client session id and request serial it
 * belongs to, and its own declared fields in order (see ProtocolManager).
 */
package com.privelix.protocol.data;

import com.privelix.session.Session;

import com.fasterxml.jackson.annotation.JsonIgnore;

public abstract class AbstractData implements Cloneable {

	private transient byte type;
	private transient byte subType;
	private transient int sessionId;
	private transient int serial;
	/** the session the message arrived on (none for a message a link received) */
	private transient Session handlerSource;

	public AbstractData(byte type, byte subType) {
		this.type = type;
		this.subType = subType;
	}

	public AbstractData(byte type, byte subType, int sessionId, int serial) {
		this(type, subType);
		this.sessionId = sessionId;
		this.serial = serial;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public byte getSubType() {
		return subType;
	}

	public int getSessionId() {
		return sessionId;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public int getSerial() {
		return serial;
	}

	public void setSerial(int serial) {
		this.serial = serial;
	}

	@JsonIgnore
	public Session getHandlerSource() {
		return handlerSource;
	}

	public void setHandlerSource(Session handlerSource) {
		this.handlerSource = handlerSource;
	}

	/** a shallow copy, with the same header and field values */
	@Override
	public AbstractData clone() {
		try {
			return (AbstractData) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + type + "," + subType + "]";
	}
}
