/*
 * Creates a new world boss from the incoming cross-server request through the boss service and
 * sends no reply.
 */
package com.privelix.empire.battle.handler.worldboss;

import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.worldboss.CrossCreateBoss;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossCreateBossHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossCreateBossHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossCreateBoss ccb = (CrossCreateBoss) data;
		// Exceptions from boss creation are logged and not rethrown, so the caller does not see
		// them.
		try {
			// 创建一个新的世界BOSS
			ServiceManager.getManager().getBossService().createBoss(ccb);
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
