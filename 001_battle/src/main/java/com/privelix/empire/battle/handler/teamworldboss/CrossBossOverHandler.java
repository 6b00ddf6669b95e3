/*
 * Ends the team world boss activity when a boss-over message arrives, passing on only whether the
 * boss was killed. No reply is sent, and exceptions propagate to the caller.
 */
package com.privelix.empire.battle.handler.teamworldboss;

import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.teamworldboss.CrossBossOver;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossBossOverHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossBossOver cbo = (CrossBossOver) data;
		// 结束boss活动
		ServiceManager.getManager().getBattleTeamService().teamWorldBossOver(cbo.isKill());
	}

}
