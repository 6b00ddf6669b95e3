/*
 * Keeps the connected game-server sessions in a concurrent map keyed by each session's id. It
 * sends protocol data either to one session looked up by id or to every registered session.
 * FriendService.isServerOpen reads this map to decide whether a server is online.
 */
package com.privelix.empire.friend.service.impl;

import com.privelix.empire.friend.service.ISessionService;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class SessionService implements ISessionService{
	private static final Logger log = Logger.getLogger(SessionService.class);
	
	/** 以session ID为键保存session */
	protected Map<String, ISession> name2sessions = new ConcurrentHashMap<String, ISession>();

	@Override
	public void addSession(ISession session) {
		
		// Adding a session whose id is already present replaces the earlier session.
		name2sessions.put(session.getId(), session);
		log.info("Add Session ID:" + session.getId());
	}

	@Override
	public ISession getSession(String id) {
		return name2sessions.get(id);
	}

	@Override
	public void removeSession(ISession session) {
		name2sessions.remove(session.getId());
		log.info("Remove Session ID:" + session.getId());
	}

	@Override
	public void sendMessageToServer(AbstractData data, String id) {
		// An unknown id is ignored: nothing is sent and no error is raised, so callers that need
		// delivery must check getSession first.
		ISession session = getSession(id);
		if(null != session){
			session.send(data);
		}
	}

	@Override
	public void sendMessageToAllServer(AbstractData data) {
		for (ISession session : name2sessions.values()) {
			session.send(data);
		}
		
	}

}
