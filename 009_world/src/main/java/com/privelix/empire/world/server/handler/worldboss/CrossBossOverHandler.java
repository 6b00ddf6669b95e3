/*
 * Ends the world boss fight for the map named in the message, then sends the bulletin for that
 * same room. No player or session is involved and nothing is written back. Any exception is logged
 * and dropped, so the caller never sees a failure.
 */
package com.privelix.empire.world.server.handler.worldboss;

import com.privelix.empire.protocol.data.worldboss.CrossBossOver;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.WorldBossService;
import com.privelix.empire.world.worldboss.WorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossBossOverHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossBossOverHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossBossOver cbo = (CrossBossOver) data;
		try {
			WorldBossService bossService = ServiceManager.getManager().getWorldBossService();
			WorldBossRoom wbr = bossService.getRoomByMapId(cbo.getMapId());
			// 结束boss战
			bossService.sendOverAbs(wbr);
			// 发送公告
			bossService.sendBulletin(wbr);
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
