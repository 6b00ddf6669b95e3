/*
 * Builds the rank-match worship log reply. It holds worshipper names, server ids, ages in seconds
 * and worshipped names as parallel arrays. It also carries the requester's uncollected gold when
 * they hold rank 1, 2 or 3, and whether they have worshipped today. Nothing is sent when rank 1
 * has no info. The gold-collection handler also calls this handler directly after a payout.
 */
package com.privelix.empire.world.server.handler.trio;

import com.privelix.empire.protocol.data.trio.GetWorshipLogOK;
import com.privelix.empire.world.bean.TrioRankWorshipInfo;
import com.privelix.empire.world.bean.WorshipLog;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class GetWorshipLogHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetWorshipLogHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// 获取排行榜
		ITrioRankMatchService trioRankMatchService = ServiceManager
				.getManager().getTrioRankMatchService();

		TrioRankWorshipInfo rankWorshipInfoNo1 = trioRankMatchService
				.getRankWorshipInfo(1);
		// Rank 1's info supplies the fallback worshipped name below, so no reply goes out without
		// it.
		if (rankWorshipInfoNo1 == null) {
			return;
		}
		// This is the start of today. The stored worship time is compared with this exact
		// millisecond value, which is what WorshipHandler saves.
		Date curDate = DateUtil.getMorning(new Date());
		GetWorshipLogOK ok = new GetWorshipLogOK(data.getSessionId(),
				data.getSerial());
		List<String> playerName = new ArrayList<String>();
		List<Integer> serverId = new ArrayList<Integer>();
		List<Integer> worshipDate = new ArrayList<Integer>();
		List<String> worshipName = new ArrayList<String>();

		List<WorshipLog> queue = trioRankMatchService.getWorshipLog();
		for (WorshipLog worshipLog : queue) {
			playerName.add(worshipLog.getPlayerName());
			serverId.add(worshipLog.getServerId());
			// Here createDate is in seconds, so the current time is divided before subtracting. An
			// entry created at now minus 120 s is sent as 120.
			worshipDate.add((int) ((System.currentTimeMillis() / 1000 - worshipLog
					.getCreateDate())));
			// StringUtils.isEmpty is true for null or "", and such entries show rank 1's player as
			// the one worshipped.
			worshipName.add(StringUtils.isEmpty(worshipLog.getWorshipName()) ? rankWorshipInfoNo1
					.getPlayerName() : worshipLog.getWorshipName());
		}
		ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
		ok.setServerId(ServiceUtils.getInts(serverId));
		ok.setWorshipDate(ServiceUtils.getInts(worshipDate));
		ok.setWorshipName(ServiceUtils.getStrings(worshipName.toArray()));
		// Gold stays unset for a requester outside ranks 1 to 3.
		for (int i = 1; i <= 3; i++) {
			TrioRankWorshipInfo rankWorshipInfo = trioRankMatchService
					.getRankWorshipInfo(i);
			if (rankWorshipInfo == null) {// 不存在忽略处理
				continue;
			}
			if (player.getId() == rankWorshipInfo.getPlayerId()) {
				ok.setGold(rankWorshipInfo.getGold());
				break;
			}
		}
		
		// Equality holds only when the saved value is today's morning timestamp. WorshipHandler
		// stores exactly that on a worship, so 1 means already worshipped today and 2 means not
		// yet.
		if (player.getPlayer().getRankMatchWorshipTime() == curDate.getTime()) {// 已膜拜
			ok.setWorshipState((byte) 1);
		} else {// 没有
			ok.setWorshipState((byte) 2);
		}
		session.write(ok);
	}
}
