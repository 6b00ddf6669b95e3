/*
 * Forwards base battlefield data to the battle service's synBaseData as received.
 */
package com.privelix.empire.battlemanage.handler.battle;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossSynBaseData;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 战场基础数据同步
 */
public class CrossSynBaseDataHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossSynBaseDataHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSynBaseData csbd = (CrossSynBaseData) data;
		try {
			// Service errors are caught and logged; a wrong data type fails at the cast above,
			// outside the try.
			ServiceManager.getManager().getBattleService()
					.synBaseData(csbd);
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}
}
