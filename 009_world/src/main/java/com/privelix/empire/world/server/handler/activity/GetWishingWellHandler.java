/*
 * Opens the wishing well for a player. It checks that the wishing-well activity exists and that
 * the player's level is at least the open level. It then has the welfare activity service push the
 * well info and writes a game log entry. Check failures reach the client as ProtocolExceptions
 * with a message key.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IWelfareActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetWishingWellHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetWishingWellHandler.class);

	public GetWishingWellHandler() {

	}

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		try {
			ServiceManager manager = ServiceManager.getManager();
			IWelfareActivityService welfareActivityService = manager.getWelfareActivityService();
			
			boolean  activityExists = welfareActivityService.isWishingWellExists();
			if(!activityExists)
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
			
			int wishingWellOpenLevel = welfareActivityService.getWishingWellOpenLevel();
			// A level equal to the open level passes; only a lower level gets LEVEL_INSUFFICIENT.
			if(wPlayer.getLevel()< wishingWellOpenLevel)
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "LEVEL_INSUFFICIENT"));
			
			welfareActivityService.pushWishingWellInfo(wPlayer);
			// Logged only after the push succeeds, with type byte 1 and value 0.
			GameLogService.addWishingWellLog(wPlayer.getId(), (byte) 1, 0);
		}catch (ProtocolException ex) {
			// Exceptions thrown by the checks above are rethrown unchanged, so LEVEL_INSUFFICIENT
			// is not replaced by the generic message.
			throw ex;
		}catch (Exception ex) {
			// Any other failure is logged and reported as UNKNOWN_ERROR_MESSAGE.
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}

}
