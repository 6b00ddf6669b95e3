package com.privelix.empire.world.session;

import com.privelix.empire.protocol.data.error.ProtocolError;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.session.Session;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

/**
 * A connection of the web admin on the admin port; AdminSessionManager keeps it while it is
 * active.
 */
public class AdminSession extends Session {

	/**
	 * Volatile because recordMessageTime writes it and the heartbeat thread reads it.
	 */
	private volatile long lastMessageTime = System.currentTimeMillis();

	public AdminSession(IoSession session) {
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

	@Override
	public <T> void handle(T data) {
		// heartbeats and other messages without a handler only refresh the session's time
	}

	@Override
	public void idle(IdleStatus status) {
	}

	@Override
	public void sendError(ProtocolException ex) {
		// Errors are answered on the same connection.
		write(new ProtocolError(ex));
	}

	public long getLastMessageTime() {
		return lastMessageTime;
	}

	public void setLastMessageTime(long lastMessageTime) {
		this.lastMessageTime = lastMessageTime;
	}
}
