/*
 * Handles a gift-list request from a logged-in client by asking the recharge service to push that
 * player's recharge gift info for the requested channel. The gift type is always 99; requests from
 * sessions with no logged-in player are ignored without a reply.
 */
package com.privelix.empire.world.server.handler.purchase;

import com.privelix.empire.protocol.data.purchase.GetGiftIdList;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IRechargeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetGiftIdListHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetGiftIdListHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if(wPlayer == null){ //未登陆
			return;
		}
		GetGiftIdList getGiftIdList = (GetGiftIdList) data;
		ServiceManager manager = ServiceManager.getManager();
		try {
			IRechargeService rechargeService = manager.getRechargeService();
			// The fixed 99 is one of the types GetProductIdListHandler removes from the normal
			// product list, so entries of that type reach the client through this push.
			rechargeService.pushPlayerRechargeGiftInfo(wPlayer,getGiftIdList.getChannelId(), 99);
		} catch (Exception ex) {
			// Any failure is logged, then rethrown as a ProtocolException carrying
			// UNKNOWN_ERROR_MESSAGE in the player's language.
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}

}
