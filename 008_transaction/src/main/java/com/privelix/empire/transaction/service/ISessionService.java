/*
 * Session registry contract: sessions are stored and found by a string name, and messages go to
 * one named session or to every registered one.
 */
package com.privelix.empire.transaction.service;

import com.privelix.net.IService;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;

public interface ISessionService extends IService {

	public void addSession(ISession session);

	public void removeSession(ISession session);

	public ISession getSession(String name);

	public void sendMessageToServer(AbstractData msg,String name);
	
	public void sendMessageToAllServer(AbstractData msg);
	
}
