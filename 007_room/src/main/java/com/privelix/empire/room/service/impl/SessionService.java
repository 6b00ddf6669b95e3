/*
 * Tracks connected server sessions by id and the team each server id belongs to, and sends
 * messages to one session or to all of them. Dropping a session also drops the robots cached from
 * that server through RobotService. A change of team moves those robots and broadcasts a
 * SynServiceTeam to every session. Robot lookups depend on getTeamByServerId, so a server needs a
 * team before its players are cached.
 */
package com.privelix.empire.room.service.impl;

import com.privelix.empire.protocol.data.room.SynServiceTeam;
import com.privelix.empire.room.service.ISessionService;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.util.ServiceUtils;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class SessionService implements ISessionService{
	private static final Logger log = Logger.getLogger(SessionService.class);
	/** sessionID -> ISession 列表 */
	protected Map<String, ISession> name2sessions = new ConcurrentHashMap<String, ISession>();
	
	/**服务器ID -> 战队*/
	protected Map<String, Integer> server2Team= new ConcurrentHashMap<>();
	
	@Override
	public void addSession(ISession session) {
		try {
			name2sessions.put(session.getId(), session);
			log.info("Add Session ID:" + session.getId());
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

	@Override
	public ISession getSession(String id) {
		try {
			return name2sessions.get(id);
		} catch (Exception ex) {
			log.error(ex, ex);
		}
		return null;
	}

	@Override
	public void removeSession(ISession session) {
		try {
			name2sessions.remove(session.getId());
			// The session id is used as the server id when dropping robots, so sessions must be
			// added under their server id.
			ServiceManager.getManager().getRobotService().serverClose(session.getId());
			log.info("Remove Session ID:" + session.getId());
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

	@Override
	public void sendMessageToServer(AbstractData data, String id) {
		ISession session = this.getSession(id);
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
	public List<String> getServiceList() {
		return new ArrayList<>(name2sessions.keySet());
	}

	/**
	 * 设置服务器与战队对应
	 */
	@Override
	public void setCrossTeam(String serverId,int team) {
		Integer t = server2Team.get(serverId);
		// Comparing Integer to int unboxes t, so the values are compared, not the references. The
		// first assignment for a server only stores the team, with no robot move and no broadcast.
		if(null != t && t != team){
			ServiceManager.getManager().getRobotService().changeTeam(serverId, t, team);
			SynServiceTeam sst = new SynServiceTeam();
			sendMessageToAllServer(sst);
		}
		server2Team.put(serverId, team);
	}

	@Override
	public int getTeamByServerId(String serverId) {
		// Unboxing the map value throws NullPointerException for a server with no team, so
		// setCrossTeam must run first.
		return server2Team.get(serverId);
	}
	
	@Override
	public String getServerIdByTeam(int team) {
		List<String> serverIds = new ArrayList<>();
		server2Team.forEach((k,v)->{
			if(v==team){
				serverIds.add(k);
			}
		});
		// All servers mapped to the team are gathered, and one is picked at random to spread
		// requests across them.
		return serverIds.get(ServiceUtils.getRandomNum(0, serverIds.size()));
	}
	
	/**
	 * 判断是否同队（前提有一服有服务）
	 */
	@Override
	public boolean isThesameTeam(String seriviceId1, String seriviceId2) {
		if(seriviceId1.equals(seriviceId2)){
			return true;
		}
		return server2Team.get(seriviceId1).equals(server2Team.get(seriviceId2));
	}

	@Override
	public Set<Integer> getAllTeam() {
		
		// A new set is returned, so duplicate team values collapse and callers iterate a snapshot
		// that later mapping changes do not affect.
		return new HashSet<>(server2Team.values());
	}

}
