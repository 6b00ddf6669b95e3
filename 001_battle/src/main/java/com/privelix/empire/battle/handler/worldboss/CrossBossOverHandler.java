/*
 * Ends a world boss on a given map for a given server, then forwards the same incoming message
 * unchanged to that server.
 */
package com.privelix.empire.battle.handler.worldboss;

import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.worldboss.CrossBossOver;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossBossOverHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossBossOverHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossBossOver cbo = (CrossBossOver) data;
		// If ending the boss throws, the forward is skipped; the error is only logged and not
		// rethrown to the caller.
		try {
			// 结束boss活动
			ServiceManager.getManager().getBattleTeamService().worldBossOver(cbo.getMapId(), cbo.getServerId());
			// 发送到对应服
			ServiceManager.getManager().getBattleSkeleton().sendToServers(new String[] { cbo.getServerId() }, data);
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
