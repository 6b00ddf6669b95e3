/*
 * Answers a request for awake info. After confirming the player has reached the feature's open
 * level, it has the awake service push the player's awake data, so no reply is built here.
 */
package com.privelix.empire.world.server.handler.awake;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetAwakeInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetAwakeInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		// A session without a player drops the request without any reply.
		if (wPlayer == null) {
			return;
		}

		try {
			ServiceManager manager = ServiceManager.getManager();
			IAwakeService awakeService = manager.getAwakeService();
			
			//开启等级
			int openLevel = awakeService.getOpenLevel();
			int level = wPlayer.getLevel();
			//判断等级
			if (level < openLevel) {
				//等级不足,无法进入游戏此功能
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "LEVEL_INSUFFICIENT"));
			}
			
			awakeService.pushPlayerAwakeInfo(wPlayer);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error("", ex);
			//未知错误
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}
}
