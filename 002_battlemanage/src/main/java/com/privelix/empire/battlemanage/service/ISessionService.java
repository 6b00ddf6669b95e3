/*
 * Contract for the game-server side of the manager. It keeps sessions by id, addresses one server
 * or all of them, and holds a single separate room-server session.
 */
package com.privelix.empire.battlemanage.service;

import com.privelix.net.IService;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;

import java.util.Collection;

/**
 * 管理Session接口，管理与游戏服务器之间连接的Session。
 */
public interface ISessionService extends IService {

	/**
	 * 根据服务器ID向游戏服务器发消息
	 * @param data
	 * @param serverId
	 */
	public void sendMessageToServer(AbstractData data,String serverId);
	
	/**
	 * Sends to every registered game server session.
	 */
	public void sendMessageToAllServer(AbstractData data);
	
	public void addSession(ISession session);
	
	public void removeSession(ISession session);
	
	public ISession getSession(String id);
	
	public Collection<ISession> getAllWorldSession();
	
	public void setRoomSession(ISession session);
	
	public void sendMessageToRoomServer(AbstractData data);
}
