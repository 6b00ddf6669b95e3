/*
 * Keeps live server connections in a concurrent map keyed by session id and sends protocol data
 * through them. Removing a session also clears that server's online ids and recommendation weights
 * in PlayerService.
 */
package com.privelix.empire.player.service.impl;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class SessionService implements ISessionService {

	private final static Logger log = Logger.getLogger(SessionService.class);

	protected Map<String, ISession> name2sessions;

	public SessionService() {
		name2sessions = new ConcurrentHashMap<String, ISession>();
	}

	@Override
	public void addSession(ISession session) {
		// A second session with the same id replaces the first in the map.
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
		//连接断开了，先把原来服务器的在线信息清除掉
		ServiceManager.getManager().getPlayerService().remServerOnileId(Integer.parseInt(session.getId()));
		log.info("Remove Session ID:" + session.getId());
	}

	@Override
	public void sendMessageToServer(AbstractData data, String id) {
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

	@Override
	public void sendMessageToSingleServer(AbstractData data) {
		// Sends to whichever session the concurrent map's iterator yields first, which has no
		// fixed order; with no sessions, nothing is sent.
		for(Iterator lt = name2sessions.values().iterator(); lt.hasNext();){
			ISession session = (ISession)lt.next();
			session.send(data);
			break;
		}
	}

}
