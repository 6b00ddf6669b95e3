/*
 * Relays battle data to the battle server chosen by the battle id that the message carries.
 */
package com.privelix.empire.battlemanage.handler.battle;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossSynBattleData;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 同步某场战斗中的所有数据
 */
public class CrossSynBattleDataHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossSynBattleDataHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSynBattleData csbd = (CrossSynBattleData) data;
		try {
			int battleId = csbd.getBattleId();
			// The whole message is forwarded unchanged; service errors are logged and not
			// rethrown.
			ServiceManager.getManager().getBattleService()
					.sendDataToBattleServer(battleId, data);
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}
}
