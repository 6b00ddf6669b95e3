/*
 * Answers a client request for the team world boss damage ranking. It reads ranked entries 0 to 99
 * from TeamWorldBossRoom.getHurtRank. In each entry the element is a comma-separated list of
 * player ids and the score is that team's damage. Every id is resolved to display data, and all
 * players are flattened into parallel per-player lists. playerNum tells the client how many
 * consecutive players belong to each team, in the same order as hurt. Last, the requester's own
 * best team is looked up in the same ranking to fill myRank and teamHurt.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.GetHurtRankOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.teamworldboss.PlayerTWBInfo;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

import redis.clients.jedis.Tuple;

/**
 * 获取伤害排行榜
 */
public class GetHurtRankHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (null == wPlayer) {
			return;
		}
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		IRankService rankService = ServiceManager.getManager().getRankService();
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		TeamWorldBossRoom room = ServiceManager.getManager().getTeamWorldBossService().getTeamWorldBossRoom();
		// The set is iterated in the order getHurtRank returns it, and that order becomes the team
		// order in the reply.
		Set<Tuple> set = TeamWorldBossRoom.getHurtRank(0, 99);
		List<Integer> playerIdList = new ArrayList<>();
		List<String> playerName = new ArrayList<>();
		List<Integer> hurt = new ArrayList<>();
		List<Boolean> cross = new ArrayList<>();
		List<Integer> headId = new ArrayList<>();
		List<Integer> faceId = new ArrayList<>();
		List<Byte> sex = new ArrayList<>();
		List<Integer> headColor = new ArrayList<>();
		List<Integer> vipLevel = new ArrayList<>();
		List<Integer> level = new ArrayList<>();
		List<Integer> playerNum = new ArrayList<>();
		// Stays -1 when there is no room, no record for the requester, no best team, or the team
		// is not ranked; teamHurt then stays 0.
		int myRank = -1;
		int teamHurt = 0;
		for (Tuple tuple : set) {
			String element = tuple.getElement();
			// An id that is not an integer makes parseInt throw, which aborts the whole reply.
			String[] playerArr = element.split(",");
			int count = 0;
			for (String playerIdStr : playerArr) {
				int playerId = Integer.parseInt(playerIdStr);
				// A player missing from getPlayerById falls back to their social info; an id found
				// in neither source is skipped and not counted.
				Player player = playerService.getPlayerById(playerId);
				if (player != null) {
					count++;
					cross.add(false);
					playerIdList.add(playerId);
					playerName.add(player.getName());
					headId.add(player.getHeadId());
					faceId.add(player.getFaceId());
					sex.add(player.getSex());
					headColor.add(player.getHeadcolour());
					vipLevel.add(player.getVipLevel());
					level.add(player.getLevel());
				} else {
					PlayerSocialInfo playerInfo = playerService.getPlayerSocialInfo(playerId);
					if (playerInfo != null) {
						count++;
						cross.add(false);
						playerIdList.add(playerId);
						playerName.add(playerInfo.getName());
						headId.add(playerInfo.getHeadId());
						faceId.add(playerInfo.getFaceId());
						sex.add(playerInfo.getSex());
						headColor.add(playerInfo.getHeadColor());
						vipLevel.add((int) playerInfo.getVipLevel());
						level.add(playerInfo.getLevel());
					}
				}
			}
			// A team with no resolvable member adds nothing, so hurt and playerNum stay the same
			// length and aligned with the flattened lists; e.g. two teams with 2 and 3 found
			// players give playerNum [2, 3] and five entries in each per-player list.
			if (count > 0) {
				// The stored score is divided by RankService.CONTROLDIGI, and the int cast drops
				// any fraction.
				hurt.add((int)(tuple.getScore()/RankService.CONTROLDIGI));
				playerNum.add(count);

			}
		}
		PlayerTWBInfo playerTWBInfo = room == null ? null : room.findPlayer(wPlayer.getPlayer());
		if(playerTWBInfo != null && StringUtils.isNotEmpty(playerTWBInfo.getMaxHurtTeam())) {
			myRank = rankService.getMemberRank("RANK:TEAMWORLDBOSS:HURT", playerTWBInfo.getMaxHurtTeam());
			if(myRank != -1) {
				// getMemberRank's result is shifted by one, so a returned 0 is sent as rank 1,
				// while -1 is left untouched.
				myRank++;
				teamHurt = (int)(redisService.score("RANK:TEAMWORLDBOSS:HURT",playerTWBInfo.getMaxHurtTeam())/RankService.CONTROLDIGI);
			}
		}
		GetHurtRankOk ok = new GetHurtRankOk();
		ok.setPlayerId(ServiceUtils.getInts(playerIdList));
		ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
		ok.setCross(ServiceUtils.getBooleans(cross.toArray()));
		ok.setHurt(ServiceUtils.getInts(hurt));
		ok.setHeadId(ServiceUtils.getInts(headId));
		ok.setFaceId(ServiceUtils.getInts(faceId));
		ok.setSex(ServiceUtils.getBytes(sex.toArray()));
		ok.setHeadColor(ServiceUtils.getInts(headColor));
		ok.setVipLevel(ServiceUtils.getInts(vipLevel));
		ok.setLevel(ServiceUtils.getInts(level));
		ok.setPlayerNum(ServiceUtils.getInts(playerNum));
		ok.setMyRank(myRank);
		ok.setTeamHurt(teamHurt);
		wPlayer.sendData(ok);
	}

}
