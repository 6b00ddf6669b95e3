package com.privelix.empire.world.session;

import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.session.Session;
import com.privelix.session.SessionHandler;
import com.privelix.session.SessionRegistry;

import org.apache.mina.core.session.IoSession;

/**
 * Session handler of the client port: each arriving request is queued in the AbstractThread, which
 * runs one request of a client at a time.
 */
public abstract class WorldHandler extends SessionHandler {

	public WorldHandler(SessionRegistry registry) {
		super(registry);
	}

	@Override
	public void messageReceived(IoSession ioSession, Object message) throws Exception {
		Session session = getSession(ioSession);
		// The cast holds only while the filter chain delivers AbstractData; any other message
		// object throws ClassCastException here.
		AbstractData data = (AbstractData) message;
		// The session is attached before queuing, because the queued message runs later, outside
		// this I/O callback.
		data.setHandlerSource(session);
		ServiceManager.getManager().getAbstractService().addAbstractInfo(data, session);
	}
}
