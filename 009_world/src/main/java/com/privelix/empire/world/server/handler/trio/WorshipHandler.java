/*
 * Records one rank-match worship of a player holding rank 1, 2 or 3. The target must be found
 * among those ranks and must not be the requester. The requester must not have worshipped since
 * today's morning. Under a per-target lock it re-reads that rank's info, adds 2000 gold within a
 * daily cap, raises the day and week counts, logs and saves. It then stores the requester's
 * worship time, grants vigor and replies with the new weekly count.
 */
package com.privelix.empire.world.server.handler.trio;

import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.trio.Worship;
import com.privelix.empire.protocol.data.trio.WorshipOK;
import com.privelix.empire.world.bean.TrioRankWorshipInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 膜拜
 */
public class WorshipHandler implements IDataHandler {

	Logger log = Logger.getLogger(WorshipHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		Worship req = (Worship) data;
		ITrioRankMatchService trioRankMatchService = ServiceManager
				.getManager().getTrioRankMatchService();
		TrioRankWorshipInfo rankWorshipInfo = null;// 前三名信息
		int rank = 0;
		// rank keeps the position where the target was found, so the info can be re-read and saved
		// under the same key inside the lock.
		for (int i = 1; i <= 3; i++) {
			TrioRankWorshipInfo tmp = trioRankMatchService
					.getRankWorshipInfo(i);
			if (tmp == null) {// 不存在忽略处理
				continue;
			}
			if (tmp.getPlayerId() == req.getPlayerId()) {
				rankWorshipInfo = tmp;
				rank = i;
				break;
			}
		}
		if (rankWorshipInfo == null) {
			return;
		}

		int targetPlayerId = rankWorshipInfo.getPlayerId();
		if (player.getId() == targetPlayerId) {// 不能膜拜自己
			return;
		}

		Date curDate = DateUtil.getMorning(new Date());
		// The stored time is the morning of the last worship day, so equality means the requester
		// has already worshipped today.
		if (curDate.getTime() == player.getPlayer().getRankMatchWorshipTime()) {
			return;
		}
		int worshipTime = 0;
		synchronized (LockObjectUtil.getLockObject(
				TrioRankWorshipInfo.class,
				targetPlayerId)) {
			// 增加金钱 2000
			rankWorshipInfo = trioRankMatchService.getRankWorshipInfo(rank);

			// Gold grows by 2000 only while the day's total stays at or under 500000. At a dayGold
			// of 498000 it rises to 500000, and at 499000 no gold is added, but the counts below
			// still rise.
			if ((rankWorshipInfo.getDayGold() + 2000) <= 500000) {
				rankWorshipInfo.setDayGold(rankWorshipInfo.getDayGold() + 2000);
				rankWorshipInfo.setGold(rankWorshipInfo.getGold() + 2000);
			}
			// 周与天膜拜次数+1
			rankWorshipInfo.setWeekTimes(rankWorshipInfo.getWeekTimes() + 1);
			rankWorshipInfo.setDayTimes(rankWorshipInfo.getDayTimes() + 1);

			worshipTime = rankWorshipInfo.getWeekTimes();
			trioRankMatchService.addLog(player.getName(),
					rankWorshipInfo.getPlayerName());
			trioRankMatchService.updateRankWorshipInfo(rank, rankWorshipInfo);
		}
		// Saving the morning timestamp rather than the current time is what the equality checks
		// here and in GetWorshipLogHandler depend on.
		player.getPlayer().setRankMatchWorshipTime(curDate.getTime());
		ServiceManager.getManager().getPlayerService()
				.savePlayerData(player.getPlayer());
		// 体力使用
		int addVigor = ServiceManager.getManager().getOperationParamService()
				.getMatchRankWorshipVigor();
		// The vigor amount comes from the operation parameters service, as in TourWorshipHandler.
		player.useGoodsUpVigor(addVigor);

		// 膜拜返回
		WorshipOK ok = new WorshipOK();
		ok.setPlayerId(req.getPlayerId());
		ok.setTimes(worshipTime);
		player.sendData(ok);
	}
}
