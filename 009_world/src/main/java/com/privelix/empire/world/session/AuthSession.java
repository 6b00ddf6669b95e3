/*
 * Wraps an authentication server connection in a Session whose lifecycle callbacks and handle do
 * nothing; only sendError acts, writing the exception back as a ProtocolError.
 */
package com.privelix.empire.world.session;

import com.privelix.empire.protocol.data.error.ProtocolError;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.session.Session;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

/**
 * A connection of the authentication server; its messages go to their handlers.
 */
public class AuthSession extends Session {

	public AuthSession(IoSession session) {
		super(session);
	}

	@Override
	public void created() {
	}

	@Override
	public void opened() {
	}

	@Override
	public void closed() {
	}

	/**
	 * Messages given to handle are dropped here.
	 */
	@Override
	public <T> void handle(T data) {
	}

	@Override
	public void idle(IdleStatus status) {
	}

	@Override
	public void sendError(ProtocolException ex) {
		write(new ProtocolError(ex));
	}
}
