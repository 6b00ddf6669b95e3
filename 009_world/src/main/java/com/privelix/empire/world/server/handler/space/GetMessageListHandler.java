/*
 * Returns the message list of a player's space, either locally or by forwarding across servers.
 * The handler resolves the target player's server. A remote owner gets a cross-server request and
 * no local reply is written. A local owner has the list built by the space service, tagged with
 * the request's session id and serial, and written to the session. A static helper builds the same
 * request internally and runs it through the registered handler.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGetMessageList;
import com.privelix.empire.protocol.data.space.GetMessageList;
import com.privelix.empire.protocol.data.space.GetMessageListOk;
import com.privelix.empire.world.Server;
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
 * 获取访问消息列表
 */
public class GetMessageListHandler implements IDataHandler{
	Logger log = Logger.getLogger(GetMessageListHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		
		GetMessageList gml = (GetMessageList)data;
		try{
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			// The server lookup is keyed on the id inside the request, which is the player whose
			// messages are wanted.
			int targetServerId = ServiceManager.getManager().getPlayerService().getPlayerServerId(gml.getPlayerId());
			if(targetServerId != Server.config.getServerId()){ //准备跨服
				CrossGetMessageList cgml = new CrossGetMessageList();
				cgml.setPlayerId(player.getId());
				cgml.setTargetPlayerId(gml.getPlayerId());
				cgml.setTargetServerId(targetServerId);
				ServiceManager.getManager().getPlayerSkeleton().send(cgml);
				return;
			}
			// The session id and serial set below are what tie this reply to the client's request.
			GetMessageListOk gmlok = playerSpaceService.getMessageList(gml.getPlayerId());
			gmlok.setSessionId(data.getSessionId());
			gmlok.setSerial(data.getSerial());
			session.write(gmlok);
		}catch(Exception ex){
			log.error(ex,ex);
			// Failures are logged and surfaced as a localized unknown-error ProtocolException
			// built from the request's serial, session, type and subtype.
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
					"UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(),
					data.getSubType());
		}
	}

	/**
	 * 使用 内部协议获取消息列表的
	 * 
	 * */
	public static void synMessageList(Session handlerSource,int sessionId, int playerId)throws Exception{
		// Builds a fresh request instead of taking one from the network, so other server code can
		// push an up-to-date list to a session; no serial is set on it.
		GetMessageList gml = new GetMessageList();
		// The handler casts this source to ConnectSession, so callers must pass a ConnectSession
		// or the cast fails.
		gml.setHandlerSource(handlerSource);
		gml.setSessionId(sessionId);
		gml.setPlayerId(playerId);
		// Dispatch goes through the protocol factory, so whichever handler is registered for this
		// request type runs, including its cross-server branch.
		ProtocolFactory.getDataHandler(GetMessageList.class).handle(gml);
		
	}
}
