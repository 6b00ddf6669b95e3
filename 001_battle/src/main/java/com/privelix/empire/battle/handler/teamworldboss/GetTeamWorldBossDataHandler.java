/*
 * Answers a cross-server query for the current team world boss. It copies the boss's map, levels,
 * health, times and server id into a reply and sends it to the server id named in the request.
 */
package com.privelix.empire.battle.handler.teamworldboss;

import com.privelix.empire.battle.bean.TeamWorldBoss;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.teamworldboss.GetTeamWorldBossData;
import com.privelix.empire.protocol.data.teamworldboss.GetTeamWorldBossDataOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class GetTeamWorldBossDataHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		GetTeamWorldBossData req = (GetTeamWorldBossData) data;
		GetTeamWorldBossDataOk ok = new GetTeamWorldBossDataOk();
		// 跨服查询团队boss数据
		TeamWorldBoss boss = ServiceManager.getManager().getTeamWorldBossService().getTeamWorldBoss();
		// With no current boss the reply is still sent, carrying only the reply's default field
		// values.
		if (boss != null) {
			ok.setMapId(boss.getMapId());// 地图id
			ok.setLevel(boss.getLevel());// boss等级
			ok.setBossMaxHp(boss.getBossMaxHP());// boss最大血量
			ok.setBossNowHP(boss.getBossNowHP());// boss当前血量
			ok.setOverTime(boss.getOverTime());// 结束时间
			ok.setCreateTime(boss.getCreateTime());// 创建时间
			ok.setBossLevel(boss.getBossLevel());// boss等阶
			ok.setServerId(boss.getServerId());
		}
		// The target is the request's server id as a string; when this is called from the team
		// boss create handler, that is "-1".
		ServiceManager.getManager().getBattleSkeleton().sendToServers(new String[] { String.valueOf(req.getServerId()) }, ok);
	}

}
