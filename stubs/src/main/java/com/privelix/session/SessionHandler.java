/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: the MINA handler
 * of an acceptor. It creates a Session per connection (createSession), keeps it in the
 * SessionRegistry, and hands each arriving message, with the session as its handler source, to
 * the message's paired handler; a refused request (ProtocolException) is answered by sendError.
 */
package com.privelix.session;

import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public abstract class SessionHandler extends IoHandlerAdapter {

	private static final Logger log = Logger.getLogger(SessionHandler.class);

	private static final String SESSION = "privelix.session";

	protected SessionRegistry registry;

	public SessionHandler(SessionRegistry registry) {
		this.registry = registry;
	}

	public abstract Session createSession(IoSession ioSession);

	public static Session getSession(IoSession ioSession) {
		return (Session) ioSession.getAttribute(SESSION);
	}

	@Override
	public void sessionCreated(IoSession ioSession) throws Exception {
		Session session = createSession(ioSession);
		ioSession.setAttribute(SESSION, session);
		registry.add(session);
		session.created();
	}

	@Override
	public void sessionOpened(IoSession ioSession) throws Exception {
		getSession(ioSession).opened();
	}

	@Override
	public void sessionClosed(IoSession ioSession) throws Exception {
		Session session = getSession(ioSession);
		if (session != null) {
			registry.remove(session);
			session.closed();
		}
	}

	@Override
	public void sessionIdle(IoSession ioSession, IdleStatus status) throws Exception {
		getSession(ioSession).idle(status);
	}

	@Override
	public void messageReceived(IoSession ioSession, Object message) throws Exception {
		Session session = getSession(ioSession);
		AbstractData data = (AbstractData) message;
		data.setHandlerSource(session);
		dispatch(session, data);
	}

	/** runs the message's paired handler, or the session's own handle when it has none */
	public static void dispatch(Session session, AbstractData data) throws Exception {
		IDataHandler handler = ProtocolFactory.getDataHandler(data);
		if (handler == null) {
			session.handle(data);
			return;
		}
		try {
			handler.handle(data);
		} catch (ProtocolException e) {
			session.sendError(e);
		}
	}

	@Override
	public void exceptionCaught(IoSession ioSession, Throwable cause) throws Exception {
		log.error("session " + ioSession.getId(), cause);
	}
}
