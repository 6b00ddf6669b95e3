/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: one accepted
 * connection, created by a SessionHandler, that messages are written to and handled for.
 */
package com.privelix.session;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public abstract class Session {

	protected IoSession ioSession;

	/** the connection's own number */
	protected int sessionId;

	public Session(IoSession ioSession) {
		this.ioSession = ioSession;
		this.sessionId = (int) ioSession.getId();
	}

	public abstract void created();

	public abstract void opened();

	public abstract void closed();

	/** takes a message that has no handler of its own */
	public abstract <T> void handle(T data);

	public abstract void idle(IdleStatus status);

	public void write(AbstractData data) {
		ioSession.write(data);
	}

	/** answers a refused request */
	public abstract void sendError(ProtocolException ex);

	public void close() {
		ioSession.closeNow();
	}

	public IoSession getIoSession() {
		return ioSession;
	}

	public int getSessionId() {
		return sessionId;
	}
}
