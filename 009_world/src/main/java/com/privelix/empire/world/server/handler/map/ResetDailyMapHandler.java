/*
 * Resets one daily map section for the player, then re-runs the handler registered for GetDailyMap
 * on the same request object. Both steps share one try: a reset failure skips the refresh, and a
 * refresh failure is wrapped the same way as a reset failure.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.GetDailyMap;
import com.privelix.empire.protocol.data.map.ResetDailyMap;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 重置日常副本区域
 */
public class ResetDailyMapHandler implements IDataHandler {
	Logger log = Logger.getLogger(ResetDailyMapHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		ResetDailyMap resetDailyMap = (ResetDailyMap) data;
		try {
			// The reset must come first so that the GetDailyMap handler, run next, works after it.
			// That handler receives this ResetDailyMap instance with its session id and serial,
			// not a new GetDailyMap message.
			ServiceManager.getManager().getPlayerMapService().resetDailyMap(player, resetDailyMap.getSectionId());
			// 返回日常副本信息
			ProtocolFactory.getDataHandler(GetDailyMap.class).handle(data);
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
