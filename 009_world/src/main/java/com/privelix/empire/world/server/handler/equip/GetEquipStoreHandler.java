/*
 * Handles a request for the player's equipment store by resolving the player from the session and
 * asking the equipment lottery service to push the store contents, passing false. A request whose
 * session has no player is dropped without a reply. Any failure inside the service is logged and
 * then reported to the client as a localized generic-error protocol exception.
 */
package com.privelix.empire.world.server.handler.equip;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IEquipLotteryService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

//获取商店状态
public class GetEquipStoreHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetEquipStoreHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}

		try {
			ServiceManager manager = ServiceManager.getManager();
			IEquipLotteryService equipLotteryService = manager.getEquipLotteryService();
			// 推送商店信息
			equipLotteryService.pushPlayerEquipStore(wPlayer, false);
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(
					wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}

}
