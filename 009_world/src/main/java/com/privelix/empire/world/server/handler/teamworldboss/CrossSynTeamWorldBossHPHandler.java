/*
 * Applies a boss HP update to the local team world boss room, ignoring it when the room is absent,
 * closed or finished, or the HP is not positive. The update is saved through
 * updateTeamWorldBossInfo only when the packet's server id matches this server's.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.CrossSynTeamWorldBossHP;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.TeamWorldBossService;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossSynTeamWorldBossHPHandler  implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
	CrossSynTeamWorldBossHP req = (CrossSynTeamWorldBossHP) data;

	TeamWorldBossService teamWorldBossService = ServiceManager.getManager().getTeamWorldBossService();
	TeamWorldBossRoom room = teamWorldBossService.getTeamWorldBossRoom();
	if (room == null || !room.isOpen() || room.isFinishUpdateData() || req.getBossNowHP()<= 0) {
	    return;
	}

	room.setBossNowHp(req.getBossNowHP());

	if (req.getServerId() == Server.config.getServerId()) {
	    // The finish flag is checked again inside the shared lock because it may have been set
	    // after the first check; once it is set, no further saves are made.
	    synchronized (TeamWorldBossService.lock) {
		if (!room.isFinishUpdateData()) {
		    // 更新世界BOSS数据
		    teamWorldBossService.updateTeamWorldBossInfo(room.getWorldBossMap().getId(), req.getBossNowHP(),false,false);
		}
	    }
	}
    }

}
