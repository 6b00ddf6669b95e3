/*
 * Records the result of one team match for a team and republishes the team's standing. The handler
 * does nothing unless the Redis key "MING:XING" holds a non-empty value and a team exists for the
 * message's room id. A win or a loss adds a score delta read from the "HERO:KEY" hash. The fight
 * and win counts are then updated, and the team is saved. After that, the team summary is written
 * as JSON to "TEAM:MES:KEY", and the team's rank score goes into the "HERO:TEAM:RANK" sorted set.
 * Last, a pair request for the same room is sent to the room server.
 */
package com.privelix.empire.world.server.handler.battle;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.empire.protocol.data.battle.CrossMingxingTeam;
import com.privelix.empire.protocol.data.room.CrossMakePairTeam;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.SpacePhoto;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class CrossMingxingTeamHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossMingxingTeamHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossMingxingTeam cmt = (CrossMingxingTeam) data;

		IRedisService redisService = ServiceManager.getManager().getRedisService();
		IHeroService heroService = ServiceManager.getManager().getHeroService();

		String value = redisService.getValue("MING:XING");
		if (value == null || "".equals(value)) {
			return;
		}
		// The team is looked up by the message's room id. A missing team ends the handler before
		// any write.
		HeroTeam team = heroService.getTeam(cmt.getRoomId());
		if (team == null) {
			return;
		}
		int score = 0;
		int winNum = 0;
		// A win value of exactly 1 counts as a win and adds one to the win count. Every other
		// value is treated as a loss.
		if (cmt.getWin() == 1) {
			try {
				score = Integer.valueOf(redisService.getHashValue("HERO:KEY", "ALL:FIGHT:WIN:SCORE"));
			} catch (Exception e) {
				// If the stored delta cannot be parsed as an integer, the trace is printed and the
				// delta stays 0. The fight count still goes up.
				e.printStackTrace();
			}
			winNum = 1;
		} else {
			try {
				score = Integer.valueOf(redisService.getHashValue("HERO:KEY", "ALL:FIGHT:FAIL:SCORE"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Scores are kept from going negative. For example, a team score of 10 with a delta of -25
		// gives -15, which is stored as 0.
		score = team.getScore() + score;
		if (score < 0) {
			score = 0;
		}
		team.setScore(score);
		team.setFightNum(team.getFightNum() + 1);
		team.setWinNum(team.getWinNum() + winNum);
		team.setLastFight(System.currentTimeMillis());
		ServiceManager.getManager().getHeroService().updateBean(team);

		Map<String, String> mapmes = new HashMap<String, String>();
		mapmes.put("teamid", String.valueOf(team.getTeamId()));
		mapmes.put("name", team.getTeamName());
		SpacePhoto spacePhoto = team.getSpacePhoto();
		// The photo URL is published only when a photo exists and its status is 4. Otherwise an
		// empty URL is stored.
		if (spacePhoto != null && spacePhoto.getPhotoStatus() == 4) {
			mapmes.put("url", spacePhoto.getPhotoURL());
		} else {
			mapmes.put("url", "");
		}
		mapmes.put("winNum", String.valueOf(team.getWinNum()));
		mapmes.put("totalNum", String.valueOf(team.getFightNum()));
		mapmes.put("score", String.valueOf(team.getScore()));
		// If JSON serialization fails, an empty string is still written into the team hash.
		String jsonString = "";
		try {
			jsonString = JsonUtil.getJsonString(mapmes);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		redisService.addHash("TEAM:MES:KEY", String.valueOf(team.getTeamId()), jsonString);
		// The sorted-set score is the clamped team score, so it matches what was just saved.
		redisService.addSortedSet("HERO:TEAM:RANK", team.getScore(), String.valueOf(team.getTeamId()));

		// The room server is asked to pair this room again, and this happens only after the score
		// and ranking are updated.
		CrossMakePairTeam cmpt = new CrossMakePairTeam();
		cmpt.setRoomId(cmt.getRoomId());
		ServiceManager.getManager().getRoomSkeleton().send(cmpt);
	}

}
