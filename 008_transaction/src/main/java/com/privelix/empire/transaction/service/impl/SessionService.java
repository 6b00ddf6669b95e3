/*
 * Keeps connected sessions in a concurrent map keyed by session id, which the transaction service
 * also uses as the server id; removing a session also discards every commodity that server listed.
 */
package com.privelix.empire.transaction.service.impl;

import com.privelix.empire.transaction.service.ISessionService;
import com.privelix.empire.transaction.service.factory.ServiceManager;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class SessionService implements ISessionService {

	private static final Logger log = Logger.getLogger(SessionService.class);

	protected Map<String, ISession> name2sessions = new ConcurrentHashMap<String, ISession>();

	@Override
	public void addSession(ISession session) {
		name2sessions.put(session.getId(), session);
		log.info("Add Session ID:" + session.getId());
	}

	@Override
	public ISession getSession(String name) {
		return name2sessions.get(name);
	}

	@Override
	public void removeSession(ISession session) {
		name2sessions.remove(session.getId());
		log.info("Remove Session ID:" + session.getId());
		// The session id must parse as a decimal integer, since parseInt throws
		// NumberFormatException otherwise; the parsed value selects the server whose commodities
		// are purged.
		ServiceManager.getManager().getTransactionService().remServerData(Integer.parseInt(session.getId()));
	}

	@Override
	public void sendMessageToServer(AbstractData msg,String name){
		ISession session = getSession(name);
		// A message for an unknown name is dropped without notice.
		if (null != session) {
			session.send(msg);
		}
	}
	
	@Override
	public void sendMessageToAllServer(AbstractData msg) {
		for (ISession session : name2sessions.values()) {
			session.send(msg);
		}
	}

}
