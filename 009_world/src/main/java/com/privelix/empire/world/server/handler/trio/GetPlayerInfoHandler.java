/*
 * Starts a lookup of the players holding ranks 1 to 3 in the worship ranking for the requesting
 * player, and does nothing if the session has no player. Each filled rank becomes a
 * CrossPlayerInfo sent through the player skeleton to the rank holder's game server, carrying the
 * rank, the weekly worship count and the requester's id. The profiles arrive later as separate
 * messages, not from this method.
 */
package com.privelix.empire.world.server.handler.trio;

import com.privelix.empire.protocol.data.trio.CrossPlayerInfo;
import com.privelix.empire.protocol.data.trio.GetPlayerInfoOK;
import com.privelix.empire.world.bean.TrioRankWorshipInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 
* @描述： 获得玩家的详细信息
*
 */
public class GetPlayerInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		ITrioRankMatchService trioRankMatchService = ServiceManager.getManager().getTrioRankMatchService();
		for (int i = 1; i <= 3; i++) {
			TrioRankWorshipInfo rankWorshipInfo = trioRankMatchService.getRankWorshipInfo(i);
			GetPlayerInfoOK ok = new GetPlayerInfoOK(data.getSessionId(), data.getSerial());
			// When rank 1 is empty, a single placeholder reply with rank 1 and empty strings is
			// written and the loop ends; empty ranks 2 or 3 are simply skipped.
			if (rankWorshipInfo == null) {
				if (i == 1) {
					ok.setRank(i);
					ok.setPlayerName("");
					ok.setPetMessage("");
					ok.setTitle("");
					session.write(ok);
					return;
				}
			} else {
				// 查找PlayerId 所属的GameServerId
				PlayerService playerService = ServiceManager.getManager().getPlayerService();
				int playerId = rankWorshipInfo.getPlayerId();
				int serverId = playerService.getPlayerServerId(playerId);
				// 包装数据
				CrossPlayerInfo cpi = new CrossPlayerInfo();
				cpi.setServerId(serverId);
				cpi.setTargetId(playerId);
				// The requester's id travels with the query so the answer can be routed back to
				// this player.
				cpi.setPlayerId(player.getId());
				cpi.setRank(i);
				cpi.setTimes(rankWorshipInfo.getWeekTimes());
				// 发送查询数据
				ServiceManager.getManager().getPlayerSkeleton().send(cpi);
			}
		}
	}
}
