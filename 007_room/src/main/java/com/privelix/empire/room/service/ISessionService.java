/*
 * Defines how server sessions are registered and removed by service id, how data is sent to one
 * server or to all of them, and how servers are grouped into cross-server teams.
 */
package com.privelix.empire.room.service;

import com.privelix.net.IService;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;

import java.util.List;
import java.util.Set;

/**
 *描述： session服务
 */
public interface ISessionService extends IService{
	public void addSession(ISession session);
	
	public void removeSession(ISession session);

	public ISession getSession(String serviceId);
	
	/**
	 * The handlers pass the request's session id, converted to a string, as serviceId.
	 */
	public void sendMessageToServer(AbstractData data,String serviceId);
	
	public void sendMessageToAllServer(AbstractData data);
	
	public List<String> getServiceList();
	
	/**
	 * Assigns the team that the getTeamByServerId, getServerIdByTeam, isThesameTeam and getAllTeam
	 * methods then read.
	 */
	public void setCrossTeam(String serviceId,int crossTeam);
	
	public int getTeamByServerId(String serverId);
	
	public String getServerIdByTeam(int team);
	
	public boolean isThesameTeam(String serverId1,String serverId2);
	
	public Set<Integer> getAllTeam();
}
