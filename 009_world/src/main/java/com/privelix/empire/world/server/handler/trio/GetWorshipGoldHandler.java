/*
 * Lets a player holding rank 1, 2 or 3 in the rank match collect the gold built up on their rank
 * entry. It scans ranks 1 to 3 for the requester, zeroes and stores that rank's gold, then grants
 * the amount through the item service. It then acknowledges and passes the same request to the
 * worship-log handler, which sends the refreshed log.
 */
package com.privelix.empire.world.server.handler.trio;

import com.privelix.empire.protocol.data.trio.GetWorshipGoldOK;
import com.privelix.empire.protocol.data.trio.GetWorshipLog;
import com.privelix.empire.world.bean.TrioRankWorshipInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 领取金币
 */
public class GetWorshipGoldHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetWorshipGoldHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		ITrioRankMatchService trioRankMatchService = ServiceManager
				.getManager().getTrioRankMatchService();
		TrioRankWorshipInfo rankWorshipInfo = null;// 前三名信息
		int rank = -1;
		// Ranks with no stored info are skipped. A requester not found at any of ranks 1 to 3 gets
		// no reply.
		for (int i = 1; i <= 3; i++) {
			TrioRankWorshipInfo tmp = trioRankMatchService
					.getRankWorshipInfo(i);
			if (tmp == null) {// 不存在忽略处理
				continue;
			}
			if (tmp.getPlayerId() == player.getId()) {
				rank = i;
				rankWorshipInfo = tmp;
				break;
			}
		}
		if (rankWorshipInfo == null) {
			return;
		}
		if (rankWorshipInfo.getGold() <= 0) {
			return;
		}
		int gold = rankWorshipInfo.getGold();
		// Gold is cleared and saved before it is granted, so a repeat request finds 0 and stops at
		// the check above.
		rankWorshipInfo.setGold(0);
		trioRankMatchService.updateRankWorshipInfo(rank, rankWorshipInfo);
		ServiceManager.getManager().getPlayerItemService()
				.givePlayerItem(player, 2, gold, 21005);

		GetWorshipGoldOK ok = new GetWorshipGoldOK(data.getSessionId(),
				data.getSerial());
		session.write(ok);
		// The worship-log handler writes a second reply to the same session, and this time the
		// gold field reads 0.
		ProtocolFactory.getDataHandler(GetWorshipLog.class).handle(data);
	}
}
