/*
 * Serves the request to view a player's space. The handler resolves the target player's server.
 * For a remote player it forwards a cross-server request that includes this server's id, records
 * the visit time, and returns. For a local player it builds the space info, adds flower-giving
 * data from the requester's own space, sends it, runs a task-service lookup for the requester, and
 * finally records the visit time. A static helper runs the same path for an internally built
 * request.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGetSpaceInfo;
import com.privelix.empire.protocol.data.space.GetSpaceInfo;
import com.privelix.empire.protocol.data.space.GetSpaceInfoOk;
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

public class GetSpaceInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetSpaceInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		// With no player bound to the session id, the request is ignored without any reply or
		// error.
		if(null == worldPlayer){
			return;
		}
		GetSpaceInfo gsi = (GetSpaceInfo) data;
		try {
			int playerId = gsi.getPlayerId();
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			int serverId = ServiceManager.getManager().getPlayerService().getPlayerServerId(playerId);
			// A mismatch means another server holds the target's space, so the reply has to come
			// from there.
			if(serverId != Server.config.getServerId()){
				CrossGetSpaceInfo cgsi = new CrossGetSpaceInfo();
				cgsi.setTargetPlayerId(playerId);
				cgsi.setTargetServerId(serverId);
				cgsi.setPlayerId(worldPlayer.getId());
				// The requester's server id is sent too, so the remote side can route its answer
				// back here.
				cgsi.setPlayerServerId(Server.config.getServerId());
				ServiceManager.getManager().getPlayerSkeleton().send(cgsi);
				
				// The visit time is still recorded on this server even though the space itself is
				// read remotely.
				ServiceManager.getManager().getFriendService().updateSpaceTime(worldPlayer.getId(), playerId);
				return;
			}

			// The space info is built from the target id together with the viewer's id.
			GetSpaceInfoOk gsiok = ServiceManager.getManager().getPlayerService().getSpaceInfo(playerId,worldPlayer.getId());
			// This reads the requester's own space, not the target's; it supplies the flower
			// fields set below.
			PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(worldPlayer.getId());
			gsiok.setTodayGFNum(playerSpace.getBeGiveList().size());
			// True when the target's id is in the requester's give list; the count above is the
			// size of that same list.
			gsiok.setBeGFlower(playerSpace.getBeGiveList().contains(playerId));
			worldPlayer.sendData(gsiok);

			//访问别人的空间(任务好友访问)
			try {
				// This call has its own catch, so a task-service failure is only logged and does
				// not undo the reply already sent or skip the visit-time update.
				ServiceManager.getManager().getTaskService().getPlayerInfo(worldPlayer.getId());
			} catch (Exception e) {
				log.error(e,e);
			}
			//更新访问时间
			ServiceManager.getManager().getFriendService().updateSpaceTime(worldPlayer.getId(), playerId);
			
		} catch (Exception ex) {
			log.error(ex, ex);
			// An exception here, even from the visit-time update after the reply was sent, is
			// logged and rethrown as a localized unknown-error ProtocolException.
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(),
					"UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(),
					data.getSubType());
		}
	}

	/**
	 * 使用 内部协议获取空间信息
	 * 
	 * */
	public static void synSpaceInfo(Session handlerSource,int sessionId,int playerId)throws Exception{
		// The internal request carries a handler source, session id and target id but no serial;
		// the handler casts the source to ConnectSession, so that type is required.
		GetSpaceInfo gsi = new GetSpaceInfo();
		gsi.setHandlerSource(handlerSource);
		gsi.setSessionId(sessionId);
		gsi.setPlayerId(playerId);
		ProtocolFactory.getDataHandler(GetSpaceInfo.class).handle(gsi);
	}
}
