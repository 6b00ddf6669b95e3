/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: the open sessions
 * of an acceptor, by connection number.
 */
package com.privelix.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionRegistry {

	private final Map<Integer, Session> sessions = new ConcurrentHashMap<Integer, Session>();

	public void add(Session session) {
		sessions.put(session.getSessionId(), session);
	}

	public void remove(Session session) {
		sessions.remove(session.getSessionId());
	}
}
