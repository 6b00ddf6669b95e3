/*
 * Registry of server connections keyed by string id, with three ways to send data: to one id, to
 * every registered session, or to a single session chosen by the implementation.
 */
package com.privelix.empire.player.service;

import com.privelix.net.IService;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;

public interface ISessionService extends IService {
	
	public void addSession(ISession session);

	public void removeSession(ISession session);
	
	public ISession getSession(String id);
	
	/**
	 * 发消息给服务器
	 * @param data
	 * @param id
	 */
	public void sendMessageToServer(AbstractData data, String id);

	/**
	 * 发送给所有服务器
	 * @param data
	 */
	public void sendMessageToAllServer(AbstractData data);
	
	/**
	 * 发送给单个服务器
	 * @param data
	 */
	public void sendMessageToSingleServer(AbstractData data);
}
