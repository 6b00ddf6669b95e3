/*
 * Sends the list of honored hero teams, one entry per period. Every HonorHeroTeam entry is loaded
 * from the cache, and only the first entry seen for each version is kept. Id, name and version go
 * into three parallel arrays.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.hero.TeamFirstListOk;
import com.privelix.empire.world.bean.HonorHeroTeam;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TeamFirstListHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		if (worldPlayer == null) {
			return;
		}
		TeamFirstListOk teamFirstListOk = new TeamFirstListOk();
		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		List<HonorHeroTeam> list = new ArrayList<HonorHeroTeam>();
		// The initial empty list is replaced by the cache result.
		List<HonorHeroTeam> showlist = new ArrayList<HonorHeroTeam>();
		Set<Integer> set = new HashSet<Integer>();
		try {
			showlist = cacheService.getAll(HonorHeroTeam.class);
		} catch (Throwable e) {
			// Cache failures are replaced by a generic Exception, with the original Throwable
			// dropped.
			throw new Exception("HonorHeroTeam 查询数据出错!");
		}
		// 每个版本只取第一条记录
		for (HonorHeroTeam ht : showlist) {
			if (set.contains(ht.getVersion())) {
				continue;
			} else {
				list.add(ht);
				set.add(ht.getVersion());
			}
		}

		int size = list.size();
		HonorHeroTeam honorHeroTeam = null;
		int[] teamId = new int[size];
		String[] teamName = new String[size];
		int[] periodNum = new int[size];

		// Index i of teamId, teamName and periodNum always refers to the same kept entry; an empty
		// cache sends three empty arrays.
		for (int i = 0; i < size; i++) {
			honorHeroTeam = list.get(i);
			teamId[i] = honorHeroTeam.getId();
			teamName[i] = honorHeroTeam.getTeamName();
			periodNum[i] = honorHeroTeam.getVersion();
		}

		teamFirstListOk.setTeamId(teamId);
		teamFirstListOk.setTeamName(teamName);
		teamFirstListOk.setPeriodNum(periodNum);
		worldPlayer.sendData(teamFirstListOk);
	}

}
