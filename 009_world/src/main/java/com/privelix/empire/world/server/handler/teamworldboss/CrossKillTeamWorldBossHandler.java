/*
 * Passes a boss-kill notice straight to the team world boss service, using the player id, name and
 * server id carried in the packet rather than any session lookup.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.CrossKillTeamWorldBoss;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossKillTeamWorldBossHandler  implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
	CrossKillTeamWorldBoss ckb = (CrossKillTeamWorldBoss) data;
	ServiceManager.getManager().getTeamWorldBossService().killBoss(ckb.getPlayerId(), ckb.getPlayerName(),ckb.getServerId());
    }

}
