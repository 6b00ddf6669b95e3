/*
 * Handles a request to start matchmaking for a three-member hero team, issued by the member the
 * hero service names as the fight opener. The request passes a chain of guards: the ready state,
 * the opener's identity, a penalty cooldown read from Redis, league or hero-fight eligibility, and
 * an active schedule. Under the team lock it then copies the in-room list into the entry list and
 * resets readiness. During a hero fight it sends the room service a create-room message built from
 * the first in-room member; otherwise it sends a select-hero-room message carrying parallel arrays
 * for every entry member. The team's ready state is rebroadcast at the end.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.MakePairHeroFail;
import com.privelix.empire.protocol.data.room.CrossCreateRoom;
import com.privelix.empire.protocol.data.room.CrossSelectHeroRoom;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class MakePairHeroHandler implements IDataHandler {

	Logger log = Logger.getLogger(MakePairHeroHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		if (player == null) {
			return;
		}
		HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(player.getHeroTeamId());
		if (team == null) {
			return;
		}
		// The hero service picks the opener from the team, and both the loop below and the
		// identity check after it compare against this id.
		int openFightPlayerId = ServiceManager.getManager().getHeroService().getFightPlayerId(team);
		// 除开战者外，房间内所有队员都必须已准备
		for (int i = 0; i < team.getInRoomHero().size(); i++) {
			int inroomPlayerId = team.getInRoomHero().get(i);
			// The opener is exempt from the ready check. With members A (the opener), B and C, the
			// request goes on only when B and C are both in the ready set.
			if (!team.getReadySet().contains(team.getInRoomHero().get(i)) && inroomPlayerId != openFightPlayerId) {
				return;
			}
		}
		// Only the opener may start the pairing. A request from any other member is dropped
		// silently, after the ready check has already run.
		if (player.getId() != openFightPlayerId) {
			return;
		}
		
		// The penalty length per kick is stored as a string in a Redis hash. A missing or empty
		// value leaves it at 0, and a non-numeric value makes Integer.valueOf throw, which aborts
		// the handler.
		String value = ServiceManager.getManager().getRedisService().getHashValue("HERO:KEY", "PUNISH:TIME:MAKEPAIR");
		int time = 0;
		if(value != null && !"".equals(value)){
			time = Integer.valueOf(value);
		}
		// This is the remaining penalty in seconds: the penalty ends kictNum times time minutes
		// after kictTime. For example, kictTime ten minutes ago, kictNum 2 and time 10 give 20
		// minutes minus 10 elapsed, so t is 600 and the client is told to wait 600 seconds.
		int t = (int) ((team.getKictTime() + (team.getKictNum() * time * 60 * 1000) - System.currentTimeMillis()) / 1000);
		if (t > 0) {
			MakePairHeroFail fail = new MakePairHeroFail();
			fail.setTime(t);
			worldPlayer.sendData(fail);
			return;
		}
		IHeroService heroService = ServiceManager.getManager().getHeroService();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		// The team must be in the league, or a hero fight must be in progress. If neither holds,
		// the attempt is only logged and printed.
		if (!heroService.inLeague(team.getTeamId()) && !heroService.inHeroFight()) {
			Date date = new Date();
			log.info("没有参赛资格,时间: " + date);
			System.out.println("没有参赛资格,时间: " + date);
			return;
		}
		// The first in-room member represents the team. When that is someone other than the
		// caller, they are looked up among online players and the lookup may return null.
		WorldPlayer pairPlayer = worldPlayer;
		if (team.getInRoomHero().get(0) != player.getId()) {
			pairPlayer = playerService.getOnlinePlayer(team.getInRoomHero().get(0));
		}

		int schedule = heroService.getSchedule();
		// A schedule of 0 stops the request before any team state is changed.
		if (schedule == 0) {
			System.out.println("不在战斗时间内");
			return;
		}
		// Locking the team keeps the size check and the list moves atomic with respect to other
		// handlers that synchronize on the same team object.
		synchronized (team) {
			// Pairing needs exactly three members in the room.
			if (team.getInRoomHero().size() != 3) {
				return;
			}
			// The entry list becomes a copy of the in-room list, the check and ready sets are
			// emptied, and the team is flagged as being in a pair room.
			team.getEntryRoomHero().clear();
			team.getEntryRoomHero().addAll(team.getInRoomHero());
			team.getCheckEntryRoomHero().clear();
			team.getReadySet().clear();
			team.setPairRoom(true);
			// If this check returns, the entry list, the cleared ready set and the pair-room flag
			// set above stay as they are, and the in-room list is left untouched.
			if (team.getEntryRoomHero().get(0) != player.getId() && team.getCaptain() != player.getId()) {
				System.out.println("不是第一位玩家进行开始战斗");
				return;
			}
			// The in-room list is emptied only once the caller is confirmed as the first entry or
			// the captain.
			team.getInRoomHero().clear();
		}
		// A missing representative ends the request here, after the team state has already been
		// moved.
		if (pairPlayer == null) {
			return;
		}
		
		// During a hero fight, one create-room request is sent for the representative alone, with
		// fixed modes, channel 9 and password "-1".
		if (heroService.inHeroFight()) {
			// Shared empty arrays fill the friend, chum and mentoring fields, which this message
			// leaves blank.
			int[] i = new int[0];
			String[] s = new String[0];
			String roomName = KeywordsUtil.filterKeywords("联赛" + "_" + pairPlayer.getId());
			CrossCreateRoom ccr = new CrossCreateRoom();
			ccr.setSessionId(Server.config.getServerId());
			ccr.setRoomName(roomName);
			ccr.setBattleMode(1);
			ccr.setNumMode(3);
			ccr.setPassWord("-1");
			ccr.setStartMode(1);
			ccr.setRoomChannel(9);
			ccr.setSchedule(schedule);
			ccr.setPlayerId(pairPlayer.getPlayer().getId());
			ccr.setName(pairPlayer.getPlayer().getName());
			ccr.setSex(pairPlayer.getPlayer().getSex());
			ccr.setLevel(pairPlayer.getPlayer().getLevel());
			ccr.setSportsLevel(pairPlayer.getPlayer().getTournamentLevel());
			ccr.setSportsExp(pairPlayer.getPlayer().getTournamentIntegral());
			ccr.setBattlePalyNum(pairPlayer.getPlayer().getBattlePalyNum());
			ccr.setBattleWinNum(pairPlayer.getPlayer().getBattleWinNum());
			ccr.setHas1V1(pairPlayer.isHas1V1());
			ccr.setHeadId(pairPlayer.getPlayer().getHeadId());
			ccr.setFaceId(pairPlayer.getPlayer().getFaceId());
			ccr.setBodyId(pairPlayer.getBodyId());
			ccr.setWeaponId(pairPlayer.getPlayer().getWeaponId());
			ccr.setWingId(pairPlayer.getPlayer().getWingId());
			ccr.setWeaponJson(pairPlayer.getWeapon().getPropertyJson());
			ccr.setWeaponLevel(pairPlayer.getWeaponLevel());
			ccr.setVipLevel(pairPlayer.getVIPLevel());
			ccr.setTitle(pairPlayer.getPlayerTitle());
			ccr.setFighting(pairPlayer.getFighting());
			ccr.setPetJson(pairPlayer.getPetJson());
			ccr.setMatchId(pairPlayer.getMatchId());
			ccr.setHeadcolour(pairPlayer.getHeadColour());
			ccr.setBodycolour(pairPlayer.getBodyColour());
			ccr.setChum(i);
			ccr.setFriendNum(i);
			ccr.setDinghunId(0);
			ccr.setLoveNum("");
			ccr.setMentoring(i);
			ccr.setMentoringNum(s);
			ccr.setGuildId(pairPlayer.getPlayer().getGuildId());
			// The match level comes from the trio rank match service for the representative, not
			// from the Player bean.
			ccr.setMatchLevel(ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(pairPlayer).getMatchLevel());
			ServiceManager.getManager().getRoomSkeleton().send(ccr);
			// Each entry member gets its own pairing log call. A failure is printed and the loop
			// goes on with the next member.
			for (int pid : team.getEntryRoomHero()) {
				try {
					GameLogService.heroMakePair(pid, team.getTeamId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Outside a hero fight, every entry member is sent in one select-hero-room request
			// keyed by team id.
			List<Integer> entryRoomHero = team.getEntryRoomHero();
			CrossSelectHeroRoom cshr = new CrossSelectHeroRoom();
			cshr.setSessionId(Server.config.getServerId());
			cshr.setNumMode(3);
			cshr.setStartMode(1);
			cshr.setChannel(9);
			cshr.setSchedule(schedule);
			cshr.setHeroTeam(team.getTeamId());
			cshr.setBattleMode(1);
			// All the arrays below are parallel: index i holds the entry member at position i, so
			// their order follows the entry list copied under the lock.
			int[] playerId = new int[entryRoomHero.size()];
			String[] name = new String[entryRoomHero.size()];
			byte[] sex = new byte[entryRoomHero.size()];
			int[] level = new int[entryRoomHero.size()];
			int[] sportsLevel = new int[entryRoomHero.size()];
			int[] sportsExp = new int[entryRoomHero.size()];
			int[] battlePalyNum = new int[entryRoomHero.size()];
			int[] battleWinNum = new int[entryRoomHero.size()];
			boolean[] has1V1 = new boolean[entryRoomHero.size()];
			int[] headId = new int[entryRoomHero.size()];
			int[] faceId = new int[entryRoomHero.size()];
			int[] bodyId = new int[entryRoomHero.size()];
			int[] weaponId = new int[entryRoomHero.size()];
			int[] wingId = new int[entryRoomHero.size()];
			String[] weaponJson = new String[entryRoomHero.size()];
			int[] weaponLevel = new int[entryRoomHero.size()];
			int[] vipLevel = new int[entryRoomHero.size()];
			String[] title = new String[entryRoomHero.size()];
			int[] fighting = new int[entryRoomHero.size()];
			String[] petJson = new String[entryRoomHero.size()];
			int[] matchId = new int[entryRoomHero.size()];
			int[] headColour = new int[entryRoomHero.size()];
			int[] bodyColour = new int[entryRoomHero.size()];
			int[] matchLevel = new int[entryRoomHero.size()];
			for (int i = 0; i < entryRoomHero.size(); i++) {
				// Members are looked up by id through getWorldPlayerById rather than among online
				// players only. The returned world player supplies the appearance, weapon and rank
				// data.
				WorldPlayer worldPlayerById = playerService.getWorldPlayerById(entryRoomHero.get(i));
				playerId[i] = worldPlayerById.getPlayer().getId();
				name[i] = worldPlayerById.getPlayer().getName();
				sex[i] = worldPlayerById.getSex();
				level[i] = worldPlayerById.getPlayer().getLevel();
				sportsLevel[i] = worldPlayerById.getPlayer().getTournamentLevel();
				sportsExp[i] = worldPlayerById.getPlayer().getTournamentIntegral();
				battlePalyNum[i] = worldPlayerById.getPlayer().getBattlePalyNum();
				battleWinNum[i] = worldPlayerById.getPlayer().getBattleWinNum();
				has1V1[i] = worldPlayerById.isHas1V1();
				headId[i] = worldPlayerById.getHeadId();
				faceId[i] = worldPlayerById.getFaceId();
				bodyId[i] = worldPlayerById.getBodyId();
				weaponId[i] = worldPlayerById.getWeaponId();
				wingId[i] = worldPlayerById.getWingId();
				weaponJson[i] = worldPlayerById.getWeapon().getPropertyJson();
				weaponLevel[i] = worldPlayerById.getWeaponLevel();
				vipLevel[i] = worldPlayerById.getVIPLevel();
				title[i] = worldPlayerById.getPlayerTitle();
				fighting[i] = worldPlayerById.getFighting();
				petJson[i] = worldPlayerById.getPetJson();
				matchId[i] = worldPlayerById.getMatchId();
				headColour[i] = worldPlayerById.getHeadColour();
				bodyColour[i] = worldPlayerById.getBodyColour();
				matchLevel[i] = ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(worldPlayerById).getMatchLevel();
			}
			cshr.setPlayerId(playerId);
			cshr.setName(name);
			cshr.setSex(sex);
			cshr.setLevel(level);
			cshr.setSportsLevel(sportsLevel);
			cshr.setSportsExp(sportsExp);
			cshr.setBattlePalyNum(battlePalyNum);
			cshr.setBattleWinNum(battleWinNum);
			cshr.setHas1V1(has1V1);
			cshr.setHeadId(headId);
			cshr.setFaceId(faceId);
			cshr.setBodyId(bodyId);
			cshr.setWeaponId(weaponId);
			cshr.setWingId(wingId);
			cshr.setWeaponJson(weaponJson);
			cshr.setWeaponLevel(weaponLevel);
			cshr.setVipLevel(vipLevel);
			cshr.setTitle(title);
			cshr.setFighting(fighting);
			cshr.setPetJson(petJson);
			cshr.setMatchId(matchId);
			cshr.setBodyColour(bodyColour);
			cshr.setHeadColour(headColour);
			cshr.setMatchLevel(matchLevel);
			ServiceManager.getManager().getRoomSkeleton().send(cshr);
		}
		// Both branches end by rebroadcasting the team's ready state, and the ready set is empty
		// at this point.
		ServiceManager.getManager().getHeroService().sendReady(team);
	}

}
