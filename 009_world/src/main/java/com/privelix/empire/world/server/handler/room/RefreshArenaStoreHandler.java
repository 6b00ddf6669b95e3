/*
 * Refreshes a player's arena store, then answers by running the GetArenaStore handler on the same
 * request data. The reply therefore shows the store as it is after the refresh.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.GetArenaStore;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 刷新竞技场商店：按刷新次数付费后重抽商品，再回复 GetArenaStoreOk
 */
public class RefreshArenaStoreHandler implements IDataHandler {

	Logger log = Logger.getLogger(RefreshArenaStoreHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// The order matters: the refresh must finish before the store handler runs, or the reply
		// would show the old goods.
		try {
			ServiceManager.getManager().getArenaStoreService().refreshPlayerStore(player);
			// The handler is fetched from ProtocolFactory by data class, and the original request
			// is reused as its input.
			ProtocolFactory.getDataHandler(GetArenaStore.class).handle(data);
		} catch (Throwable e) {
			log.error("", e);
		}
	}
}
