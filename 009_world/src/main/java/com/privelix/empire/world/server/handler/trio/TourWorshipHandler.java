/*
 * Records one daily-tournament worship from the requester to a player on the tournament history
 * list. It refuses while the service's reward flag is set. It silently ignores self-worship, a
 * second worship on the same day and targets not on the list. Otherwise it raises the target's day
 * and week counts under a per-target lock, logs the pair, saves both tournament records, replies
 * with the new weekly count and grants vigor.
 */
package com.privelix.empire.world.server.handler.trio;

import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.trio.TourWorship;
import com.privelix.empire.protocol.data.trio.TourWorshipOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerDailyTournament;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IDailyTournamentService;
import com.privelix.empire.world.server.service.base.impl.DailyTournamentService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.List;

public class TourWorshipHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		Player player = wPlayer.getPlayer();
		TourWorship req = (TourWorship) data;

		// 获取排行榜
		IDailyTournamentService dailyTournamentService = ServiceManager
				.getManager().getDailyTournamentService();
		// While rewards are being sent the request fails with a ProtocolException. It carries a
		// message looked up in the player's language.
		if (DailyTournamentService.SENDREWARD) {
			throw new ProtocolException(data, GameMessageService
					.getGameMessage(player.getLanguage(),
							"CANNOT_WORSHIP_WHEN_SEND_REWARD"));
		}
		int targetPlayerId = req.getPlayerId();
		// This return and the later early returns send no reply.
		if (wPlayer.getId() == targetPlayerId) {// 不能膜拜自己
			return;
		}
		PlayerDailyTournament playerDailyTournament = dailyTournamentService
				.getPlayerDailyTournament(wPlayer.getId());
		// 是否有一次膜拜的机会了。
		Date now = new Date();
		// The worship date is kept in epoch seconds, so it is scaled to milliseconds. The long
		// literal 1000l keeps the multiplication out of int range.
		if (DateUtil.isSameDayNew(now,
				new Date(playerDailyTournament.getWorshipDate() * 1000l))) {// 同一天不允许在膜拜
			return;
		}

		List<String> rankPlayers = dailyTournamentService.getTourRankHistory3();
		// The history list holds ids as strings, so the target id is converted to text before the
		// contains check.
		if (!rankPlayers.contains(String.valueOf(targetPlayerId))) {
			return;
		}

		PlayerDailyTournament targetDailyTournament = dailyTournamentService
				.getPlayerDailyTournament(targetPlayerId);

		Player targetPlayer = ServiceManager.getManager().getPlayerService()
				.getPlayerById(targetPlayerId);
		TourWorshipOk ok = new TourWorshipOk();
		// 膜拜次数+1
		synchronized (LockObjectUtil.getLockObject(
				PlayerDailyTournament.class,
				targetPlayerId)) {
			targetDailyTournament.setDayWorshipTime(targetDailyTournament
					.getDayWorshipTime() + 1);
			targetDailyTournament.setWeekWorshipTime(targetDailyTournament
					.getWeekWorshipTime() + 1);
			ok.setPlayerId(targetPlayerId);
			ok.setWorshipTime(targetDailyTournament.getWeekWorshipTime());
			dailyTournamentService.addWorshipLog(player.getName(),
					targetPlayer.getName());
		}
		dailyTournamentService.updatePlayerDailyTournament(targetDailyTournament);

		// Stamping the requester's worship date in epoch seconds is what makes the same-day check
		// above reject a second attempt today.
		playerDailyTournament
				.setWorshipDate((int) (System.currentTimeMillis() / 1000));
		dailyTournamentService.updatePlayerDailyTournament(playerDailyTournament);
		wPlayer.sendData(ok);

		// 每日活力
		int addVigor = ServiceManager.getManager().getOperationParamService()
				.getMatchRankWorshipVigor();
		// The vigor amount comes from the operation parameters service rather than from a
		// constant.
		wPlayer.useGoodsUpVigor(addVigor);
	}
}
