/*
 * Protocol handler that casts incoming data to CrossCreateBattle and passes it to the battle
 * service to create a battle.
 */
package com.privelix.empire.battlemanage.handler.battle;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 创建战场
 */
public class CrossCreateBattleHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossCreateBattleHandler.class);

	/**
	 * Failures inside createBattle are logged, not rethrown; only a failed cast escapes to the
	 * caller.
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossCreateBattle ccb = (CrossCreateBattle) data;
		try {
			ServiceManager.getManager().getBattleService().createBattle(ccb);
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}
}
