/*
 * Checks a connecting server's login against the configured "serverpassword", then sorts the
 * session by its login id. Room and game logins keep the sent id and go to the session service;
 * battle logins go to the battle service without an id being set here. A battle server is then
 * also sent the stored base data, if there is any. The server type set here decides which registry
 * BattleSession.closed cleans up later.
 */
package com.privelix.empire.battlemanage.handler.server;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.battlemanage.service.impl.BattleService;
import com.privelix.empire.battlemanage.session.BattleSession;
import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.empire.protocol.data.server.ServerLoginFail;
import com.privelix.empire.protocol.data.server.ServerLoginOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 服务器登录：房间服务器以"roomservice"登录，战斗服务器以"battleservice"登录(其id由BattleService分配)，
 * 其余为游戏服务器，以其服务器id登录。
 */
public class ServerLoginHandler implements IDataHandler {

	public static final String ROOM_LOGIN = "roomservice";
	public static final String BATTLE_LOGIN = "battleservice";

	@Override
	public void handle(AbstractData data) throws Exception {
		ServerLogin login = (ServerLogin) data;
		BattleSession session = (BattleSession) data.getHandlerSource();
		ServiceManager manager = ServiceManager.getManager();
		String password = manager.getConfiguration().getString("serverpassword");
		// A wrong password or a null id leaves the server type at 0, so closing this session later
		// unregisters nothing.
		if (!password.equals(login.getPassword()) || login.getId() == null) {
			session.send(new ServerLoginFail());
			return;
		}
		if (ROOM_LOGIN.equals(login.getId())) {
			session.setId(login.getId());
			session.setServerType(BattleSession.ROOM_SERVER);
			manager.getSessionService().setRoomSession(session);
		} else if (BATTLE_LOGIN.equals(login.getId())) {
			// The type is set before registration, so a close after addSession reaches
			// BattleService.removeSession.
			session.setServerType(BattleSession.BATTLE_SERVER);
			manager.getBattleService().addSession(session);
		} else {
			session.setId(login.getId());
			session.setServerType(BattleSession.WORLD_SERVER);
			manager.getSessionService().addSession(session);
		}
		// The success reply goes out first, so a battle server sees its login accepted before any
		// base data arrives.
		session.send(new ServerLoginOk());
		// A battle server that logs in after the game servers gets the base data they last sent.
		if (BATTLE_LOGIN.equals(login.getId()) && BattleService.baseData != null) {
			session.send(BattleService.baseData);
		}
	}
}
