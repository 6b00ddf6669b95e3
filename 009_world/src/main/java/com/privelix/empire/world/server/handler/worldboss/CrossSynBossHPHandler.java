/*
 * Overwrites the current boss HP of the room for the given map with the value carried in the
 * message.
 */
package com.privelix.empire.world.server.handler.worldboss;

import com.privelix.empire.protocol.data.worldboss.CrossSynBossHP;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.WorldBossService;
import com.privelix.empire.world.worldboss.WorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossSynBossHPHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossSynBossHPHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSynBossHP csb = (CrossSynBossHP) data;
		try {
			WorldBossService bossService = ServiceManager.getManager().getWorldBossService();
			WorldBossRoom room = bossService.getRoomByMapId(csb.getMapId());
			// A map with no room is ignored. Exceptions are logged and not rethrown, so a failed
			// update leaves the stored HP as it was.
			if (null != room) {
				room.setBossNowHP(csb.getBossNowHP());
			}
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
