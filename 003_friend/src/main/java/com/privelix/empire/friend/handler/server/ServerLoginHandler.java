package com.privelix.empire.friend.handler.server;

import com.privelix.empire.friend.service.factory.ServiceManager;
import com.privelix.empire.friend.stub.ServerSession;
import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.empire.protocol.data.server.ServerLoginFail;
import com.privelix.empire.protocol.data.server.ServerLoginOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * A world server logs in with its id and the server password; the session is kept under that id
 * and the friend messages waiting in the delay list for that server are sent to it.
 */
public class ServerLoginHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ServerLogin login = (ServerLogin) data;
		ServerSession session = (ServerSession) data.getHandlerSource();
		String password = ServiceManager.getManager().getConfiguration().getString("serverpassword");
		// equals is called on the configured password, so a login without a password just fails. A
		// null id is refused before it could become the session's key.
		if (!password.equals(login.getPassword()) || login.getId() == null) {
			session.send(new ServerLoginFail());
			return;
		}
		// The id is set before addSession, because the session is looked up by this id afterwards.
		session.setId(login.getId());
		ServiceManager.getManager().getSessionService().addSession(session);
		// The login reply goes out before the delayed messages. Test clients take the first
		// message they receive as the login answer.
		session.send(new ServerLoginOk());
		ServiceManager.getManager().getFriendService().sendDelayDataToServer(login.getId());
	}
}
