/*
 * Delivers the profile that another server returned for a cross-server lookup. The reply's target
 * id is the requesting player on this server. The profile is sent to that player only if they are
 * still on this server and online; otherwise the reply is dropped. On success the local friend
 * list is reconciled with the remote one. On a nonzero status the player gets a not-found error
 * instead.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.CrossPlayerInfoOk;
import com.privelix.empire.protocol.data.player.GetPlayerInfoOk;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 返回要获取的信息
 *
 */
public class CrossPlayerInfoOkHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossPlayerInfoOkHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossPlayerInfoOk gpio = (CrossPlayerInfoOk) data;
		// This field was filled with the requester's id by CrossPlayerInfoHandler, not with the id
		// of the player being viewed.
		int playerId = gpio.getTargetId();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		if (playerService.isInServer(playerId)) {
			if(playerService.playerIsOnline(playerId)){//玩家还在线则发送
				WorldPlayer player = playerService.getWorldPlayerById(playerId);
				if (gpio.getStatus() == 0) {
					// The payload is decoded only when the status is 0, because the failure
					// statuses carry an empty byte array.
					GetPlayerInfoOk playerInfo = (GetPlayerInfoOk) ProtocolManager.makeObject(gpio.getInfoData());
					player.sendData(playerInfo);
					//查看最新好友关系
					boolean isFriend = ServiceManager.getManager().getFriendService().isFriend(player, playerInfo.getId());
					// If the remote side reports a friendship that is missing locally, it is added
					// here without approval. The profile has already been sent by this point.
					if(playerInfo.getIsFriend() && !isFriend){
						ServiceManager.getManager().getFriendService().crossAddFriendNotApprove(playerId, playerInfo.getId());
					}
				} 
				else {
					log.info("CrossPlayerInfoOk PlayerId:" + playerId + " Status:" + gpio.getStatus());
					Client client = player.getClient();
					// A serial of 0 and the fixed type and subtype bytes are used because the
					// original request's serial is not part of this reply.
					ProtocolException ex = new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FRIEND_NOTFOUND_MESSAGE"), 0, client.getSessionId(), (byte)0x15, (byte)0x01);
					player.getConnectSession().sendError(ex);
				}
			}
		}
	}

}
