/*
 * Sends player data on to the single game server named by the message's server id, through the
 * session service.
 */
package com.privelix.empire.battlemanage.handler.battle;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossSynPlayerData;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 发送消息到指定服务器中
 */
public class CrossSynPlayerDataHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossSynPlayerDataHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSynPlayerData cspd = (CrossSynPlayerData) data;
		try {
			ServiceManager.getManager().getSessionService()
					.sendMessageToServer(data, cspd.getServerId());
		} catch (Exception ex) {
			// Failures are written both to standard error and to the log, then swallowed.
			ex.printStackTrace();
			log.error(ex, ex);
		}
	}
}
