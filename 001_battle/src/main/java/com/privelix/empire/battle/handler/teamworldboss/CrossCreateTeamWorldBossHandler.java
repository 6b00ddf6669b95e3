/*
 * Creates a new team world boss from the request, then immediately runs the handler registered for
 * GetTeamWorldBossData on a request built here. This pushes out the newly created boss data
 * without waiting for a separate query.
 */
package com.privelix.empire.battle.handler.teamworldboss;

import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.teamworldboss.CrossCreateTeamWorldBoss;
import com.privelix.empire.protocol.data.teamworldboss.GetTeamWorldBossData;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossCreateTeamWorldBossHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossCreateTeamWorldBoss req = (CrossCreateTeamWorldBoss) data;
		// 创建一个新的战斗团队BOSS
		ServiceManager.getManager().getTeamWorldBossService().createBoss(req);
		GetTeamWorldBossData ok = new GetTeamWorldBossData();
		// Server id -1 becomes the target id "-1" when that handler sends its reply.
		ok.setServerId(-1);
		IDataHandler dh = ProtocolFactory.getDataHandler(GetTeamWorldBossData.class);
		dh.handle(ok);
	}

}
