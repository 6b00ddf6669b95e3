/*
 * Session for one connected world server. ServerLoginHandler sets its id and registers it, send
 * writes straight to the link, and closed unregisters the session only when an id was set. The
 * other lifecycle callbacks do nothing, and messages that reach handle are only logged.
 */
package com.privelix.empire.room.stub;

import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.session.Session;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

/**
 * One world server's link; its id is the server id it logged in with, null before the login.
 */
public class ServerSession extends Session implements ISession {

	private static final Logger log = Logger.getLogger(ServerSession.class);

	private String id;

	public ServerSession(IoSession ioSession) {
		super(ioSession);
	}

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void send(AbstractData data) {
		write(data);
	}

	@Override
	public void created() {
	}

	@Override
	public void opened() {
	}

	@Override
	public void closed() {
		// A session that never logged in was never added to the session service, so there is
		// nothing to remove.
		if (id != null) {
			ServiceManager.getManager().getSessionService().removeSession(this);
		}
	}

	@Override
	public <T> void handle(T data) {
		log.warn("no handler for " + data);
	}

	@Override
	public void idle(IdleStatus status) {
	}

	@Override
	public void sendError(ProtocolException ex) {
		log.error("refused " + ex.getMessage());
	}
}
