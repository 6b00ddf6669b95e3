package com.privelix.empire.friend.service;

import com.privelix.net.IService;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;

/**
 * Sessions are keyed by the game server ID as a string; send calls for an unknown ID do nothing.
 */
public interface ISessionService extends IService{

	/**
	 * 增加session
	 * @param session
	 */
	public void addSession(ISession session);
	
	/**
	 * 移除session
	 * @param session
	 */
	public void removeSession(ISession session);
	
	/**
	 * 通过ID获取session
	 * @param id
	 * @return
	 */
	public ISession getSession(String id);
	
	/**
	 * 发送到指定游戏服务器
	 * @param data
	 * @param id
	 */
	public void sendMessageToServer(AbstractData data, String id);
	
	/**
	 * 发送到所有游戏服务器
	 * @param data
	 */
	public void sendMessageToAllServer(AbstractData data);
}
