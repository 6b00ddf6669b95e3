/*
 * Answers a request for the players on the daily tournament's ranked history list from
 * getTourRankHistory3. It resolves the player behind the session, looks up each listed id through
 * the player service, and fills fourteen parallel lists, so index i in every list describes the
 * same player. The lists become arrays on the reply, which is sent back to the requester.
 */
package com.privelix.empire.world.server.handler.trio;

import com.privelix.empire.protocol.data.trio.GetTourPlayerInfoOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerDailyTournament;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IDailyTournamentService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

public class GetTourPlayerInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		// A session with no loaded player gets no reply at all.
		if (null == wPlayer) {
			return;
		}
		IDailyTournamentService dailyTournamentService = ServiceManager.getManager().getDailyTournamentService();
		List<String> players = dailyTournamentService.getTourRankHistory3();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		List<Integer> playerIds = new ArrayList<Integer>();
		List<String> playerName = new ArrayList<String>();
		List<Integer> playerHeadId = new ArrayList<Integer>();
		List<Integer> playerFaceId = new ArrayList<Integer>();
		List<Integer> playerBodyId = new ArrayList<Integer>();
		List<Integer> playerWingId = new ArrayList<Integer>();
		List<Byte> playerSex = new ArrayList<Byte>();
		List<Integer> playerLevel = new ArrayList<Integer>();
		List<String> petMessage = new ArrayList<String>();
		List<Integer> fighting = new ArrayList<Integer>();
		List<Integer> headColour = new ArrayList<Integer>();
		List<Integer> bodyColour = new ArrayList<Integer>();
		List<Integer> worshipTimes = new ArrayList<Integer>();
		List<String> titles = new ArrayList<String>();
		
		// Each entry must be a player id in decimal text. Integer.parseInt throws
		// NumberFormatException on anything else, and that aborts the whole reply.
		for (String playerIdStr : players) {
			int playerId = Integer.parseInt(playerIdStr);
			WorldPlayer worldPlayer = playerService
					.getWorldPlayerById(playerId);
			// An id the player service cannot resolve is skipped before any list is touched, so
			// the lists stay the same length. Three ids with one unknown yield arrays of length
			// two.
			if (worldPlayer == null) {
				continue;
			}
			Player player = worldPlayer.getPlayer();
			// This tournament record supplies the weekly worship count added to worshipTimes
			// below.
			PlayerDailyTournament dailyTournament = dailyTournamentService
					.getPlayerDailyTournament(playerId);
			playerIds.add(playerId);
			playerName.add(player.getName());
			playerHeadId.add(worldPlayer.getHeadId());
			playerFaceId.add(worldPlayer.getFaceId());
			playerBodyId.add(worldPlayer.getBodyId());
			playerWingId.add(worldPlayer.getWingId());
			playerSex.add(player.getSex());
			playerLevel.add(player.getLevel());
			petMessage.add(worldPlayer.getPetJson());
			fighting.add(player.getFight());
			headColour.add(worldPlayer.getHeadColour());
			bodyColour.add(worldPlayer.getBodyColour());
			worshipTimes.add(dailyTournament.getWeekWorshipTime());
			titles.add(worldPlayer.getPlayerTitle());
		}

		// 返回结果
		GetTourPlayerInfoOk ok = new GetTourPlayerInfoOk();
		// Every array comes from lists filled in the same loop pass, so position i in each array
		// refers to the same player.
		ok.setPlayerId(ServiceUtils.getInts(playerIds));
		ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
		ok.setPlayerHeadId(ServiceUtils.getInts(playerHeadId));
		ok.setPlayerFaceId(ServiceUtils.getInts(playerFaceId));
		ok.setPlayerBodyId(ServiceUtils.getInts(playerBodyId));
		ok.setPlayerWingId(ServiceUtils.getInts(playerWingId));
		ok.setPlayerSex(ServiceUtils.getBytes(playerSex));
		ok.setPlayerLevel(ServiceUtils.getInts(playerLevel));
		ok.setPetMessage(ServiceUtils.getStrings(petMessage.toArray()));
		ok.setFighting(ServiceUtils.getInts(fighting));
		ok.setHeadColour(ServiceUtils.getInts(headColour));
		ok.setBodyColour(ServiceUtils.getInts(bodyColour));
		ok.setWorshipTimes(ServiceUtils.getInts(worshipTimes));
		ok.setTitles(ServiceUtils.getStrings(titles.toArray()));
		wPlayer.sendData(ok);
	}
}
