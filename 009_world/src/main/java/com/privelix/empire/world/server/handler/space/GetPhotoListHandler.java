/*
 * Builds a player's photo list, which always has eight slots. The handler resolves which server
 * owns the target player. For a local player it reads that player's space, collects a URL and a
 * status for each slot, and writes the reply tagged with the request's session id and serial. For
 * a remote player it forwards a cross-server request naming the requester and the target. A static
 * helper runs the same path for an internally built request.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGetPhotoList;
import com.privelix.empire.protocol.data.space.GetPhotoList;
import com.privelix.empire.protocol.data.space.GetPhotoListOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.session.Session;

import org.apache.log4j.Logger;

/**
 * 获取照片列表
 */
public class GetPhotoListHandler implements IDataHandler {
	Logger log = Logger.getLogger(GetPhotoListHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		GetPhotoList gpl = (GetPhotoList) data;
		try {
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			int targetServerId = ServiceManager.getManager().getPlayerService().getPlayerServerId(gpl.getPlayerId());
			// Only the local branch reads space data; the other branch just forwards and never
			// replies here.
			if(targetServerId == Server.config.getServerId()){ //本服
				// Both arrays are fixed at eight entries, and the loop below fills index 0 through
				// 7, so the reply always carries eight URL and status pairs.
				String photoUrl[] = new String[8];
				int photoStatus[] = new int[8];
				PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(gpl.getPlayerId());
				for(int i = 0; i < 8; i++){
					// The URL lookup gets the requesting player's id as well as the slot index, so
					// what comes back may depend on who is viewing.
					photoUrl[i] = playerSpace.getPhotoUrl(player.getId(), i);
					photoStatus[i] = playerSpace.getPhotoStatus(i);
				}
				// The reply is built with the request's session id and serial so the client can
				// match it.
				GetPhotoListOk gplok = new GetPhotoListOk(data.getSessionId(), data.getSerial());
				gplok.setPhotoUrl(photoUrl);
				gplok.setPhotoStatus(photoStatus);
				session.write(gplok);
			}else{ //跨服
				// The cross-server request names the target player and server and the requester's
				// id; this handler sends nothing back to the client in this branch.
				CrossGetPhotoList cgpl = new CrossGetPhotoList();
				cgpl.setTargetPlayerId(gpl.getPlayerId());
				cgpl.setTargetServerId(targetServerId);
				cgpl.setPlayerId(player.getId());
				ServiceManager.getManager().getPlayerSkeleton().send(cgpl);
			}
		} catch (Exception ex) {
			log.error(ex, ex);
			// Errors are logged and rethrown as a localized unknown-error ProtocolException with
			// the request's routing fields.
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
					"UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(),
					data.getSubType());
		}
	}
	/**
	 * 同步照片列表
	 * 
	 * */
	public static void synPhotoList(Session handlerSource,int sessionId, int playerId)throws Exception{
		// The internal request gets a handler source, session id and target id but no serial, and
		// the source must be a ConnectSession because the handler casts it.
		GetPhotoList gpl = new GetPhotoList();
		gpl.setHandlerSource(handlerSource);
		gpl.setSessionId(sessionId);
		gpl.setPlayerId(playerId);
		ProtocolFactory.getDataHandler(GetPhotoList.class).handle(gpl);
	}
}
