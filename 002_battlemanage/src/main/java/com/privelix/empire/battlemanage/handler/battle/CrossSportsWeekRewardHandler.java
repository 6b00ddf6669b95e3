/*
 * Handles the weekly ranking result notice by passing its server id and code to the sports
 * service, which changes that server's sports status.
 */
package com.privelix.empire.battlemanage.handler.battle;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossSportsWeekReward;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 周排名刷新结果通知
 */
public class CrossSportsWeekRewardHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossSportsWeekRewardHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSportsWeekReward cswr = (CrossSportsWeekReward) data;
		try {
			// Errors from the service are logged and dropped, so a failed status change is not
			// reported back to the caller.
			ServiceManager.getManager().getSportsService()
					.changeSportsStatus(cswr.getServerId(), cswr.getCode());
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}
}
