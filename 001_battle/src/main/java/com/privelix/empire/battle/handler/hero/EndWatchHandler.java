/*
 * Removes a player from a battle's watchers when an end-watch message arrives; an unknown battle
 * id is ignored, and nothing is sent back.
 */
package com.privelix.empire.battle.handler.hero;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.hero.EndWatch;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 结束观战消息拦截
 */
public class EndWatchHandler implements IDataHandler {
	Logger log = Logger.getLogger(EndWatchHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		EndWatch endWatch = (EndWatch) data;
		// There is no try block, so any exception from the lookup or the removal propagates to the
		// caller.
		BattleTeam battleTeam = ServiceManager.getManager()
				.getBattleTeamService().getBattleTeam(endWatch.getBattleId());
		if (null != battleTeam) {
			battleTeam.remWatcher(endWatch.getPlayerId());
		}
	}
}
