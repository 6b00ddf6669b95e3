/*
 * Keeps game server sessions in a concurrent map keyed by session id, plus one separately held
 * room server session. Sends to an id with no session, or to the room before one is set, are
 * silently dropped.
 */
package com.privelix.empire.battlemanage.service.impl;

import com.privelix.empire.battlemanage.service.ISessionService;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * 连接服务，管理与游戏服务器之间的连接。
 */
public class SessionService implements ISessionService {

	private final static Logger log = Logger.getLogger(SessionService.class);

	/** 游戏服务器会话 */
	protected Map<String, ISession> name2sessions = new ConcurrentHashMap<String, ISession>();
	
	/**
	 * Single room session; each setRoomSession call replaces the previous one.
	 */
	protected ISession roomSession;

	@Override
	public void addSession(ISession session) {
		name2sessions.put(session.getId(), session);
		log.info("Add World Session ID:" + session.getId());
	}
	
	@Override
	public ISession getSession(String id){
		return name2sessions.get(id);
	}
	
	/**
	 * Returns the map's live values view, so later adds and removals show through to callers that
	 * keep it.
	 */
	@Override
	public Collection<ISession> getAllWorldSession(){
		return name2sessions.values();
	}

	/**
	 * Removes by the session's current id, so the id must not change between add and remove.
	 */
	@Override
	public void removeSession(ISession session) {
		name2sessions.remove(session.getId());
		log.info("Remove World Session ID:" + session.getId());
	}
	

	@Override
	public void sendMessageToServer(AbstractData data,String id) {
		ISession session = getSession(id);
		if(null != session){
			session.send(data);
		}
	}
	
	@Override
	public void sendMessageToAllServer(AbstractData data){
		for(ISession session : name2sessions.values()){
			session.send(data);
		}
	}

	@Override
	public void setRoomSession(ISession session) {
		this.roomSession = session;
	}

	@Override
	public void sendMessageToRoomServer(AbstractData data) {
		if(null != roomSession){
			roomSession.send(data);
		}
	}
}
