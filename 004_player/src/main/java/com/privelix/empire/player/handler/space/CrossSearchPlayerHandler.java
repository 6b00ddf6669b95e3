/*
 * Answers a cross-server player search by looking up the searched id in PlayerService's
 * recommendation info and sending a CrossSearchPlayerOk to the session named by the request's
 * server id. The reply always carries the request's player id, so the receiving server can match
 * the answer to the player who asked.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.player.service.impl.PlayerService;
import com.privelix.empire.protocol.data.space.AddCrossRecommentInfo;
import com.privelix.empire.protocol.data.space.CrossSearchPlayer;
import com.privelix.empire.protocol.data.space.CrossSearchPlayerOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossSearchPlayerHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSearchPlayer crossSearchPlayer = (CrossSearchPlayer) data;
		int targetServerId = crossSearchPlayer.getServerId();
		int targetId = crossSearchPlayer.getPlayerId();

		ServiceManager manager = ServiceManager.getManager();
		PlayerService playerService = manager.getPlayerService();
		int searchPlayerId = crossSearchPlayer.getSearchPlayerId();
		AddCrossRecommentInfo searchPlayerSpace = playerService.searchPlayerSpace(searchPlayerId);

		// If searchPlayerSpace returns null, a reply is still built, with player id 0, empty name
		// and photo, and zero sex, server and level, so a missing player still produces an answer.
		CrossSearchPlayerOk crossSearchPlayerOk = null;
		if (searchPlayerSpace != null) {
			int playerId = searchPlayerSpace.getPlayerId();
			String playerName = searchPlayerSpace.getPlayerName();
			String photoUrl = searchPlayerSpace.getPhotoUrl();
			byte sex = searchPlayerSpace.getSex();
			int serverId = searchPlayerSpace.getServerId();
			int level = searchPlayerSpace.getLevel();
			crossSearchPlayerOk = CrossSearchPlayerOk.valueOf(targetId, playerId, playerName, photoUrl, sex, serverId, level);
		} else {
			crossSearchPlayerOk = CrossSearchPlayerOk.valueOf(targetId, 0, "", "", (byte) 0, 0, 0);
		}
		
		ISessionService sessionService = manager.getSessionService();
		// Server ids arrive as ints but sessions are keyed by strings, so 7 becomes "7"; if no
		// session has that key, the reply is dropped without error.
		sessionService.sendMessageToServer(crossSearchPlayerOk, String.valueOf(targetServerId));
	}

}
