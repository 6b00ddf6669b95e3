/*
 * Answers a request for a player's flowers list. The handler first asks the player service which
 * server owns the target player. If another server owns that player, the request is forwarded as a
 * cross-server message and no reply is written here. Otherwise the local space service builds the
 * reply, which is then tagged with the request's session id and serial and written back on the
 * same session.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGetFlowersList;
import com.privelix.empire.protocol.data.space.GetFlowersList;
import com.privelix.empire.protocol.data.space.GetFlowersListOk;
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

public class GetFlowersListHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetFlowersListHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		GetFlowersList gfl = (GetFlowersList) data;
		try {
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			// The owning server id comes from the target player id carried in the request, not
			// from the requester.
			int targetServerId = ServiceManager.getManager().getPlayerService().getPlayerServerId(gfl.getPlayerId());
			// A mismatch with this server's configured id means the data lives elsewhere; the
			// request is forwarded through the player skeleton and the method returns without
			// replying locally.
			if(targetServerId != Server.config.getServerId()){
				CrossGetFlowersList cgfl = new CrossGetFlowersList();
				// The requester's id goes in as the player id and the requested id as the target,
				// so the remote side knows both who asked and whose list to read.
				cgfl.setPlayerId(player.getId());
				cgfl.setTargetPlayerId(gfl.getPlayerId());
				cgfl.setTargetServerId(targetServerId);
				ServiceManager.getManager().getPlayerSkeleton().send(cgfl);
				return;
			}
			GetFlowersListOk gflok = playerSpaceService.getFlowersList(gfl.getPlayerId());
			// Copying the session id and serial lets the client match this reply to its request.
			gflok.setSessionId(data.getSessionId());
			gflok.setSerial(data.getSerial());
			session.write(gflok);
		} catch (Exception ex) {
			log.error(ex, ex);
			// Any failure, including a failed lookup or send, is logged and turned into a
			// localized unknown-error ProtocolException that carries the request's serial,
			// session, type and subtype.
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
					"UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(),
					data.getSubType());
		}
	}
}
