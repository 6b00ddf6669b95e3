/*
 * Delivers the result of a cross-server profile query to the requesting player, whose id arrives
 * in targetId. Nothing happens unless that player belongs to this server and is online. On status
 * 0 the payload bytes are turned back into a GetPlayerInfoOK and sent as is. Any other status is
 * logged, and the player receives a protocol error with the localised FRIEND_NOTFOUND_MESSAGE
 * text.
 */
package com.privelix.empire.world.server.handler.trio;

import com.privelix.empire.protocol.data.trio.CrossPlayerInfoOk;
import com.privelix.empire.protocol.data.trio.GetPlayerInfoOK;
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
 * @描述：跨服查询玩家个人信息返回
 *
 */
public class CrossPlayerInfoOkHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossPlayerInfoOkHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossPlayerInfoOk gpio = (CrossPlayerInfoOk) data;
		// 接受方
		int playerId = gpio.getTargetId();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		if (playerService.isInServer(playerId)) {
			if (playerService.playerIsOnline(playerId)) {
				WorldPlayer player = playerService.getWorldPlayerById(playerId);
				if (gpio.getStatus() == 0) {
					// The payload is the byte form that CrossPlayerInfoHandler made with
					// makeSegment; makeObject restores the object from it.
					GetPlayerInfoOK playerInfo = (GetPlayerInfoOK) ProtocolManager.makeObject(gpio.getInfoData());
					// 发送数据
					player.sendData(playerInfo);
				} else {
					log.info("CrossPlayerInfoOk PlayerId:" + playerId + " Status:" + gpio.getStatus());
					Client client = player.getClient();
					ProtocolException ex = new ProtocolException(
							GameMessageService.getGameMessage(player.getLanguage(), "FRIEND_NOTFOUND_MESSAGE"), 0,
							client.getSessionId(), (byte) 21, (byte) 1);
					player.getConnectSession().sendError(ex);
				}
			}
		}
	}
}
