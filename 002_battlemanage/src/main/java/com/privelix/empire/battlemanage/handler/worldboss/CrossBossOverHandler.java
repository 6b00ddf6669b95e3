/*
 * Ends a cross-server world boss fight. It builds a "serverId-mapId" key, forwards the message to
 * the battle session bound to that key, and then unbinds the key. The forward has to come before
 * bossOver: once the key is removed, sendDataToBattleServer finds no session and drops the data.
 * Failures are logged and not rethrown.
 */
package com.privelix.empire.battlemanage.handler.worldboss;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.worldboss.CrossBossOver;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossBossOverHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossBossOverHandler.class);
	@Override
	public void handle(AbstractData obj) throws Exception {
		CrossBossOver cbo = (CrossBossOver) obj;
		try {
			String index = cbo.getServerId() + "-" + cbo.getMapId();
			ServiceManager.getManager().getBattleService()
			.sendDataToBattleServer(index, obj);
			ServiceManager.getManager().getBattleService().bossOver(index);
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}
}
