/*
 * Starts a cross-server world boss fight. It first binds the "serverId-mapId" key to the
 * least-loaded battle session and then forwards the message to it. The order is the reverse of the
 * boss-over handler, because the send looks the key up and needs the binding to exist already.
 * Failures are logged and not rethrown.
 */
package com.privelix.empire.battlemanage.handler.worldboss;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.worldboss.CrossCreateBoss;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossCreateBossHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossCreateBossHandler.class);

	@Override
	public void handle(AbstractData obj) throws Exception {
		CrossCreateBoss ccb = (CrossCreateBoss) obj;
		try {
			String index = ccb.getServerId() + "-" + ccb.getMapId();
			ServiceManager.getManager().getBattleService().createBoss(index);
			ServiceManager.getManager().getBattleService()
					.sendDataToBattleServer(index, obj);
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}
}
