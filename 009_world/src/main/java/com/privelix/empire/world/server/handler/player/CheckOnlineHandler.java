/*
 * Reports whether each listed player id is online, replying with the ids and a parallel array in
 * which 1 means online and 0 means offline.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.CheckOnline;
import com.privelix.empire.protocol.data.player.CheckOnlineOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CheckOnlineHandler implements IDataHandler {
	Logger log = Logger.getLogger(CheckOnlineHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession connectSession = (ConnectSession) data.getHandlerSource();
		// A session with no bound player gets no reply.
		WorldPlayer player = connectSession.getPlayer(data.getSessionId()); 
		if (null == player) {
			return;
		}
		
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		
		CheckOnline checkOnline = (CheckOnline) data;
		int[] playerId = checkOnline.getPlayerId();
		// The result has the same length and order as the request, so online[i] describes
		// playerId[i]; an empty request gets empty arrays back.
		int[] online = new int[playerId.length];
		
		for (int i = 0; i < playerId.length; i++) {
			int pid = playerId[i];
			if (playerService.isPlayerOnline(pid)) {
				online[i] = 1;
			} else {
				online[i] = 0;
			}
		}
		
		CheckOnlineOk ok = new CheckOnlineOk();
		ok.setPlayerId(playerId);
		ok.setOnline(online);
		player.sendData(ok);
	}
}
