/*
 * Handles notice that one client on a connection has closed. The client is found by the id in the
 * message, marked CLOSED, and removed from the connection. The logout is then logged, and any info
 * the abstract service holds under that client's combined key is cleared.
 */
package com.privelix.empire.world.server.handler.server;

import com.privelix.empire.protocol.data.server.SessionClosed;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class SessionClosedHandler implements IDataHandler {
	Logger loginlog = Logger.getLogger("login");
	Logger log = Logger.getLogger(SessionClosedHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		SessionClosed msg = (SessionClosed)data;
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		
		// The message's session id names a client within this connection, not the connection
		// itself.
		Client client = session.getClient(msg.getSession());
		
		// An id with no matching client is ignored, with no logging.
		if(client != null){
			client.setStatus(Client.STATUS.CLOSED);
			session.removeClient(client);
			
			loginlog.info("Logout: SessionId:" + client.getSessionId()
					+ " PlayerID:" + client.getPlayerId()
					+ " Time:" + System.currentTimeMillis()
					);
			// The key joins the connection's session id and the client's session id with a dash;
			// for connection 3 and client 17 it is "3-17".
			ServiceManager.getManager().getAbstractService().removeAllAbstractInfoById(session.getSessionId()+"-"+client.getSessionId());
		}
	}

}
