/*
 * Answers a request for a player's house info. When the target's server id matches this server,
 * the child service builds the reply and it is sent directly. Otherwise a GetCrossHouseInfo
 * holding both players' ids and server ids is sent through the player skeleton.
 * GetCrossHouseInfoHandler uses those fields to answer, and GetCrossHouseInfoOkHandler delivers
 * that answer back to the requester.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetCrossHouseInfo;
import com.privelix.empire.protocol.data.wedding.GetHouseInfo;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取房屋信息
 */
public class GetHouseInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession )data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		
		GetHouseInfo req = (GetHouseInfo) data;
		int targetPlayerId = req.getPlayerId();
		
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		IChildService childService = ServiceManager.getManager().getChildService();
		
		// The target's server id alone decides between the local reply and the forwarded request.
		int targetServerId = playerService.getPlayerServerId(targetPlayerId);
		if (targetServerId == Server.config.getServerId()) {
			WorldPlayer targetPlayer = playerService.getWorldPlayerById(targetPlayerId);
			if (null == targetPlayer) {
				// A target that belongs to this server but cannot be loaded ends the request with
				// a not-found message to the client.
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "PLAYER_NOT_FOUND"));
			}
			wPlayer.sendData(childService.getHouseInfo(targetPlayer));
		} else {
			// 目标在其他服，转发跨服请求
			GetCrossHouseInfo ok = new GetCrossHouseInfo();
			// The requester's id and server id travel with the request so the reply can be
			// addressed back; the target ids tell the other side whom to look up.
			ok.setPlayerId(wPlayer.getId());
			ok.setPlayerServerId(Server.config.getServerId());
			ok.setTargetPlayerId(targetPlayerId);
			ok.setTargetServerId(targetServerId);
			ServiceManager.getManager().getPlayerSkeleton().send(ok);
		}
	}
}
