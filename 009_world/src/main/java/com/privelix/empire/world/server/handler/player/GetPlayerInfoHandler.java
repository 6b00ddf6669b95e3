/*
 * Serves a player's request to view another player's profile. The handler finds which server owns
 * the target id. A target on this server is answered directly. A target on a server in the same
 * cross team gets a CrossPlayerInfo request, and the answer arrives later through
 * CrossPlayerInfoOkHandler. Any other server is refused. Failures reach the client as
 * ProtocolExceptions tied to the request's serial and session.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.CrossPlayerInfo;
import com.privelix.empire.protocol.data.player.GetPlayerInfo;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 获取玩家个人信息
 *
 */
public class GetPlayerInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetPlayerInfoHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer myplayer = session.getPlayer(data.getSessionId());
		// Without a player bound to the session there is no one to answer, so the request is
		// dropped.
		if(null == myplayer) return;
		GetPlayerInfo getPlayerInfo = (GetPlayerInfo) data;
		int playerId = getPlayerInfo.getPlayerId();
		try {
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			int serverId = playerService.getPlayerServerId(playerId);
			// The target lives here, so the profile is built from the local WorldPlayer. A null
			// lookup is reported as friend-not-found.
			if (serverId == Server.config.getServerId()) {
				 WorldPlayer player = playerService.getWorldPlayerById(playerId);
				if (null == player)
					throw new ProtocolException(GameMessageService.getGameMessage(myplayer.getLanguage(), "FRIEND_NOTFOUND_MESSAGE"), data.getSerial(),data.getSessionId(), data.getType(), data.getSubType());
				
				myplayer.sendData(playerService.getPlayerInfo(myplayer.getId(),player));
			} else if (Server.config.getCrossTeam() == Server.config.getCrossTeam(serverId)){
				// The local friend flag is sent along so the target server can add a friendship
				// that exists only on this side.
				boolean isTargetFriend = ServiceManager.getManager().getFriendService().isFriend(myplayer, playerId);
				CrossPlayerInfo cpi = new CrossPlayerInfo();
				cpi.setServerId(serverId);
				cpi.setTargetId(playerId);
				cpi.setIsFriend(isTargetFriend);
				cpi.setPlayerId(myplayer.getId());
				// The requester's server id, session and serial travel with the request, so the
				// later reply can be routed back and matched.
				cpi.setPlayerServerId(Server.config.getServerId());
				cpi.setSessionId(data.getSessionId());
				cpi.setSerial(data.getSerial());
				ServiceManager.getManager().getPlayerSkeleton().send(cpi);
			} else {
				throw new ProtocolException(GameMessageService.getGameMessage(myplayer.getLanguage(), "NOT_CROSS_PLAYER_INFO"), data.getSerial(),data.getSessionId(), data.getType(), data.getSubType());
			}
		} catch (ProtocolException ex) {
			// ProtocolExceptions are rethrown as they are, so the not-found and not-cross messages
			// above are not replaced by the generic path below.
			throw ex;
		} catch (Exception ex) {
			log.error(ex, ex);
			// Any other failure is logged and reported to the client as friend-not-found.
			throw new ProtocolException(GameMessageService.getGameMessage(myplayer.getLanguage(), "FRIEND_NOTFOUND_MESSAGE"), data.getSerial(),data.getSessionId(), data.getType(), data.getSubType());
		}

	}

}
