/*
 * Handles a wish at the wishing well. The player must be online, the activity must exist, and the
 * player's level must reach the configured open level. The welfare activity service then performs
 * the wish and a MakeWishOk is sent back. A missing activity or a low level is reported as a
 * localized ProtocolException. Any other failure is logged and reported as an unknown error.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.MakeWishOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IWelfareActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class MakeWishHandler implements IDataHandler {

	Logger log = Logger.getLogger(MakeWishHandler.class);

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
			boolean activityExists = welfareActivityService.isWishingWellExists();
			// 检查活动是否存在
			if (!activityExists) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
			}
			int wishingWellOpenLevel = welfareActivityService.getWishingWellOpenLevel();
			if (wPlayer.getLevel() < wishingWellOpenLevel) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "LEVEL_INSUFFICIENT"));
			}
			// MakeWishOk is sent only after wish returns normally. If wish throws, the client gets
			// the unknown-error message instead.
			welfareActivityService.wish(wPlayer);
			MakeWishOk ok = new MakeWishOk();
			wPlayer.sendData(ok);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error("", ex);
			// This constructor form builds the exception from the request's serial, session id,
			// type and sub-type rather than from the request object.
			throw new ProtocolException(GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
