/*
 * Handles a request for the friends who joined a player's activity. The server that owns the
 * target player is looked up first. When another server owns that player, a cross-server request
 * naming both the requester and the target is sent and the method ends. Otherwise the space
 * service builds the list locally and the result goes straight to the requesting player.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGetJoinList;
import com.privelix.empire.protocol.data.space.GetJoinList;
import com.privelix.empire.protocol.data.space.GetJoinListOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 参加动态的好友列表
 */
public class GetJoinListHandler implements IDataHandler {
	Logger log = Logger.getLogger(GetJoinListHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		GetJoinList gjl = (GetJoinList) data;
		try {
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			int targetPlayerId = gjl.getPlayerId();
			int targetServerId = ServiceManager.getManager().getPlayerService().getPlayerServerId(targetPlayerId);
			// The lookup uses the target player id, so a player on this server can still ask about
			// someone hosted on another server.
			if(targetServerId != Server.config.getServerId()){	//准备跨服
				CrossGetJoinList cjl = new CrossGetJoinList();
				cjl.setPlayerId(player.getId());
				cjl.setTargetPlayerId(targetPlayerId);
				cjl.setTargetServerId(targetServerId);
				ServiceManager.getManager().getPlayerSkeleton().send(cjl);
				return;
			}
			GetJoinListOk gjlok = playerSpaceService.getJoinListOk(targetPlayerId);
			// The reply goes through the player object rather than session.write, and no session
			// id or serial from the request is copied onto it here.
			player.sendData(gjlok);

		} catch (Exception ex) {
			log.error(ex, ex);
			// Every exception is logged, then rethrown as a ProtocolException with the localized
			// unknown-error text and the request's routing fields.
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
					"UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(),
					data.getSubType());
		}
	}
}
