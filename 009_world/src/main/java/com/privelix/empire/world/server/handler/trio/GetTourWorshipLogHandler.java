/*
 * Sends the requester the daily tournament's worship log and says whether they have already
 * worshipped today. Each log entry becomes a worshipper name, an age in seconds and a worshipped
 * name, held in three index-aligned arrays. The worship state compares the current date with the
 * requester's stored worship date.
 */
package com.privelix.empire.world.server.handler.trio;

import com.privelix.empire.protocol.data.trio.GetTourWorshipLogOk;
import com.privelix.empire.world.bean.PlayerDailyTournament;
import com.privelix.empire.world.bean.RankWorshipLog;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IDailyTournamentService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GetTourWorshipLogHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}

		IDailyTournamentService dailyTournamentService = ServiceManager
				.getManager().getDailyTournamentService();
		PlayerDailyTournament playerDailyTournament = dailyTournamentService
				.getPlayerDailyTournament(wPlayer.getId());
		List<RankWorshipLog> worshipLogList = dailyTournamentService.getTourWorshipLog();
		List<String> playerName = new ArrayList<String>();
		List<Integer> worshipDate = new ArrayList<Integer>();
		List<String> worshipName = new ArrayList<String>();
		for (RankWorshipLog worshipLog : worshipLogList) {
			playerName.add(worshipLog.getPlayerName());
			// The client gets elapsed seconds rather than a timestamp. An entry created 90,000 ms
			// ago is sent as 90.
			worshipDate.add((int) ((System.currentTimeMillis() - worshipLog
					.getCreateDate().getTime()) / 1000));
			worshipName.add(worshipLog
					.getWorshipName());
		}

		// 返回结果
		GetTourWorshipLogOk ok = new GetTourWorshipLogOk();
		ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
		ok.setWorshipDate(ServiceUtils.getInts(worshipDate));
		ok.setWorshipName(ServiceUtils.getStrings(worshipName.toArray()));
		// The stored worship date is in epoch seconds. Multiplying by the long literal 1000l keeps
		// the product from overflowing int before the Date is built.
		boolean worshipToday = DateUtil.isSameDayNew(new Date(), new Date(
				playerDailyTournament.getWorshipDate() * 1000l));
		// State 1 is sent when the stored date falls on today, and 2 otherwise.
		ok.setWorshipState(worshipToday ? (byte) 1 : (byte) 2);// 1已膜拜 2未膜拜
		wPlayer.sendData(ok);
	}
}
