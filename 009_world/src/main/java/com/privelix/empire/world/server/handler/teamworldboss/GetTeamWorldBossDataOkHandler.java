/*
 * Applies stored team world boss data returned to this server. When the data names a map and was
 * created on the current day, the room is rebuilt with that level, current HP and server id, and
 * the killer lists are restored. Otherwise the boss is reset.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.GetTeamWorldBossDataOk;
import com.privelix.empire.world.bean.TeamWorldBossMap;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.TeamWorldBossService;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 处理返回的组队世界boss数据
 */
public class GetTeamWorldBossDataOkHandler implements IDataHandler {

	private Logger log = Logger.getLogger(GetTeamWorldBossDataOkHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		GetTeamWorldBossDataOk ok = (GetTeamWorldBossDataOk) data;
		IMapService mapService = ServiceManager.getManager().getMapService();
		TeamWorldBossService teamWorldBossService = ServiceManager.getManager().getTeamWorldBossService();
		// getCreateTime() is read as epoch milliseconds; a mapId of 0 or a record from an earlier
		// day both lead to resetTeamWorldBoss.
		if (ok.getMapId() != 0 && DateUtil.isSameDayNew(new Date(ok.getCreateTime()), new Date())) {
			TeamWorldBossMap bossMap = mapService.getTeamWorldBossMapById(ok.getMapId());
			if (bossMap == null) {
				log.error("没有找到mapId:" + ok.getMapId() + " 的组队世界boss相关配置");
				// A missing map config logs an error and returns, with neither a new room nor a
				// reset.
				return;
			}
			teamWorldBossService.createTeamWorldBossRoom(bossMap, ok.getLevel(), ok.getBossNowHP(), ok.getServerId());
			TeamWorldBossRoom room = teamWorldBossService.getTeamWorldBossRoom();
			// The loop bound is the killer id array, so the name and server id arrays must be at
			// least as long; entries are appended to the room's lists in order.
			for(int i=0;i<ok.getKillerId().length;i++) {
				room.getKillerId().add(ok.getKillerId()[i]);
				room.getKillerName().add(ok.getKillerName()[i]);
				room.getKillerServerId().add(ok.getKillerServerId()[i]);
			}
		} else {
			teamWorldBossService.resetTeamWorldBoss();
		}
	}
}
