/*
 * Answers a rank-list request by reading the top of a Redis sorted set through the rank service
 * and loading each ranked player's profile. The result fills a RankListOk made of parallel arrays,
 * where index i describes the i-th entry. Type 1005 reads the guild-fight set. Every other type
 * reads the marriage-fight set and also fills the param arrays with the ranked player's couple.
 * Both paths add the requester's own 1-based rank and score, and every score is divided by
 * RankService.CONTROLDIGI and truncated before sending. Nothing is sent unless the rank type is a
 * key in the player's channel activity map.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.RankList;
import com.privelix.empire.protocol.data.activity.RankListOk;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import redis.clients.jedis.Tuple;

public class RankListHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		try {
			RankList rankList = (RankList) data;
			int rankType = rankList.getRankType();
			IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
			// rankType doubles as the activity key. A type not present in the player's channel
			// activity map gets no reply at all.
			ActivityInfo activityInfo = activitiesInfoService.getPlayerChannelActivityInfoMap(player).get(rankType);
			if (activityInfo == null) {
				return;
			}
			RankListOk rankListOk = new RankListOk();
			// Any value other than 1005 takes the marriage path.
			if (rankType == 1005) {
				guildRank(rankType, rankListOk, player);
			} else {
				marriageRank(rankType, rankListOk, player);
			}
			player.sendData(rankListOk);

		} catch (Exception e) {
			// Failures are only printed. The client receives neither a reply nor a
			// ProtocolException.
			e.printStackTrace();
		}
	}

	/**
	 * 情比金坚活动
	 * @param rankType
	 * @param rankListOk
	 * @param player
	 */
	private void marriageRank(int rankType, RankListOk rankListOk, WorldPlayer player) {
		// 获取排行
		IRankService rankService = ServiceManager.getManager().getRankService();
		// The rank service is asked for bounds 0 and 50. A null result becomes an empty set, so
		// the reply then carries empty arrays.
		Set<Tuple> set = rankService.getRank(RankService.MARRIAGE_FIGHT_ACTIVITIES_RANK, 0, 50);
		if (set == null) {
			set = new HashSet<Tuple>();
		}
		// rank counts up from 1 in the set's iteration order, so the ranking numbers depend on
		// that order running from highest score down.
		int rank = 0;
		int playerId = 0;
		// 玩家排名
		ArrayList<Integer> ranking = new ArrayList<>();
		// 玩家id
		ArrayList<Integer> playerIdList = new ArrayList<>();
		// 玩家名字
		ArrayList<String> name = new ArrayList<>();
		// 头像id
		ArrayList<Integer> faceId = new ArrayList<>();
		// 头像索引
		ArrayList<Integer> headId = new ArrayList<>();
		// 头像颜色
		ArrayList<Integer> colour = new ArrayList<>();
		// 性别
		ArrayList<Byte> sex = new ArrayList<>();
		// 等级
		ArrayList<Integer> level = new ArrayList<>();
		// vip等级
		ArrayList<Byte> vipLevel = new ArrayList<>();
		// 胜利次数
		ArrayList<Integer> winCount = new ArrayList<>();
		// 帮派名字
		ArrayList<String> guildName = new ArrayList<>();
		// 对方id
		ArrayList<String> param1 = new ArrayList<>();
		// 对方名字
		ArrayList<String> param2 = new ArrayList<>();
		// 对方等级
		ArrayList<String> param3 = new ArrayList<>();

		// 对方头像id
		ArrayList<String> param5 = new ArrayList<>();
		// param6, param7 and param8 hold the couple's head id, VIP level and head colour, as
		// strings.
		ArrayList<String> param6 = new ArrayList<>();
		ArrayList<String> param7 = new ArrayList<>();
		ArrayList<String> param8 = new ArrayList<>();

		// Every list gains exactly one element per tuple, which keeps all the parallel arrays
		// aligned by index.
		for (Tuple tuple : set) {
			rank++;
			ranking.add(rank);
			playerId = Integer.parseInt(tuple.getElement());
			Player tempPlayer = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
			playerIdList.add(playerId);
			name.add(tempPlayer.getName());
			faceId.add(tempPlayer.getFaceId());
			headId.add(tempPlayer.getHeadId());
			colour.add(tempPlayer.getHeadcolour());
			sex.add(tempPlayer.getSex());
			level.add(tempPlayer.getLevel());
			vipLevel.add((byte) tempPlayer.getVipLevel());
			// The stored score is divided by CONTROLDIGI and truncated. With a divisor of 1000, a
			// score of 12345.0 yields 12.
			winCount.add((int) (tuple.getScore() / RankService.CONTROLDIGI));
			GuildInfo guildInfo = ServiceManager.getManager().getGuildService().getGuild(tempPlayer.getGuildId());
			// 帮会名字
			if (guildInfo == null) {
				// A guild id that resolves to no guild gets an empty name, so the array keeps its
				// length.
				guildName.add("");
			} else {
				guildName.add(guildInfo.getName());
			}
			int coupleid = tempPlayer.getCoupleId();
			// The couple id must resolve to a player, because its fields are read directly. A
			// failure here ends the whole request with no reply.
			Player couple = ServiceManager.getManager().getPlayerService().getPlayerById(coupleid);
			param1.add(String.valueOf(couple.getId()));
			param2.add(couple.getName());
			param3.add(String.valueOf(couple.getLevel()));
			param5.add(String.valueOf(couple.getFaceId()));
			param6.add(String.valueOf(couple.getHeadId()));
			param7.add(String.valueOf(couple.getVipLevel()));
			param8.add(String.valueOf(couple.getHeadcolour()));
		}
		rankListOk.setRankType(rankType);
		rankListOk.setRanking(ServiceUtils.getInts(ranking.toArray()));
		rankListOk.setPlayerId(ServiceUtils.getInts(playerIdList.toArray()));
		rankListOk.setName(name.toArray(new String[name.size()]));
		rankListOk.setFaceId(ServiceUtils.getInts(faceId.toArray()));
		rankListOk.setHeadId(ServiceUtils.getInts(headId.toArray()));
		rankListOk.setSex(ServiceUtils.getBytes(sex.toArray()));
		rankListOk.setLevel(ServiceUtils.getInts(level.toArray()));
		rankListOk.setVipLevel(ServiceUtils.getBytes(vipLevel.toArray()));
		rankListOk.setWinCount(ServiceUtils.getInts(winCount.toArray()));
		rankListOk.setGuildName(guildName.toArray(new String[guildName.size()]));
		rankListOk.setParam1(param1.toArray(new String[param1.size()]));
		rankListOk.setParam2(param2.toArray(new String[param2.size()]));
		rankListOk.setParam3(param3.toArray(new String[param3.size()]));
		rankListOk.setParam5(param5.toArray(new String[param5.size()]));
		rankListOk.setParam6(param6.toArray(new String[param6.size()]));
		rankListOk.setParam7(param7.toArray(new String[param7.size()]));
		rankListOk.setParam8(param8.toArray(new String[param8.size()]));
		rankListOk.setColour(ServiceUtils.getInts(colour.toArray()));
		// 查询自己排名和积分
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		playerId = player.getId();
		// When the requester's sex is 1, the marriage set is looked up by the partner's id instead
		// of the requester's own.
		if (player.getSex() == 1) {
			playerId = player.getPlayer().getCoupleId();
		}
		// Reverse rank from Redis is 0-based, hence the +1: the top entry reports rank 1.
		int sortedSetRevrank = redisService.getSortedSetRevrank(RankService.MARRIAGE_FIGHT_ACTIVITIES_RANK, String.valueOf(playerId)) + 1;
		rankListOk.setMyRanking(sortedSetRevrank);
		// The requester's score goes through the same CONTROLDIGI division and int truncation as
		// the list entries.
		double score = redisService.score(RankService.MARRIAGE_FIGHT_ACTIVITIES_RANK, String.valueOf(playerId)) / RankService.CONTROLDIGI;
		rankListOk.setMyCount((int) score);
	}

	/**
	 * 帮会争夺战活动
	 * @param rankType
	 * @param rankListOk
	 * @param player
	 */
	private void guildRank(int rankType, RankListOk rankListOk, WorldPlayer player) {
		// 获取排行
		IRankService rankService = ServiceManager.getManager().getRankService();
		// The guild-fight set is read with the same bounds, lists and null fallback as in
		// marriageRank.
		Set<Tuple> set = rankService.getRank(RankService.GUILD_FIGHT_ACTIVITIES_RANK, 0, 50);
		if (set == null) {
			set = new HashSet<Tuple>();
		}
		int rank = 0;
		int playerId = 0;
		// 玩家排名
		ArrayList<Integer> ranking = new ArrayList<>();
		// 玩家id
		ArrayList<Integer> playerIdList = new ArrayList<>();
		// 玩家名字
		ArrayList<String> name = new ArrayList<>();
		// 头像id
		ArrayList<Integer> faceId = new ArrayList<>();
		// 头像索引
		ArrayList<Integer> headId = new ArrayList<>();
		ArrayList<Integer> colour = new ArrayList<>();
		// 性别
		ArrayList<Byte> sex = new ArrayList<>();
		// 等级
		ArrayList<Integer> level = new ArrayList<>();
		// vip等级
		ArrayList<Byte> vipLevel = new ArrayList<>();
		// 斩杀数量
		ArrayList<Integer> winCount = new ArrayList<>();
		// 帮派名字
		ArrayList<String> guildName = new ArrayList<>();
		// 对方id
		ArrayList<String> param1 = new ArrayList<>();
		// 对方名字
		ArrayList<String> param2 = new ArrayList<>();
		// 对方等级
		ArrayList<String> param3 = new ArrayList<>();
		// 对方头像id
		ArrayList<String> param5 = new ArrayList<>();
		ArrayList<String> param6 = new ArrayList<>();
		ArrayList<String> param7 = new ArrayList<>();
		ArrayList<String> param8 = new ArrayList<>();

		for (Tuple tuple : set) {
			rank++;
			ranking.add(rank);
			playerId = Integer.parseInt(tuple.getElement());
			Player tempPlayer = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
			playerIdList.add(playerId);
			name.add(tempPlayer.getName());
			faceId.add(tempPlayer.getFaceId());
			headId.add(tempPlayer.getHeadId());
			colour.add(tempPlayer.getHeadcolour());
			sex.add(tempPlayer.getSex());
			level.add(tempPlayer.getLevel());
			vipLevel.add((byte) tempPlayer.getVipLevel());
			// Here winCount carries the guild-fight score after the same CONTROLDIGI division.
			winCount.add((int) (tuple.getScore() / RankService.CONTROLDIGI));
			GuildInfo guildInfo = ServiceManager.getManager().getGuildService().getGuild(tempPlayer.getGuildId());
			// 帮会名字
			if (guildInfo == null) {
				guildName.add("");
			} else {
				guildName.add(guildInfo.getName());
			}
			// Guild entries have no partner data. Each param entry is an empty string, keeping
			// every param array as long as the ranked list.
			param1.add("");
			param2.add("");
			param3.add("");
			param5.add("");
			param6.add("");
			param7.add("");
			param8.add("");
		}
		rankListOk.setRankType(rankType);
		rankListOk.setRanking(ServiceUtils.getInts(ranking.toArray()));
		rankListOk.setPlayerId(ServiceUtils.getInts(playerIdList.toArray()));
		rankListOk.setName(name.toArray(new String[name.size()]));
		rankListOk.setFaceId(ServiceUtils.getInts(faceId.toArray()));
		rankListOk.setHeadId(ServiceUtils.getInts(headId.toArray()));
		rankListOk.setSex(ServiceUtils.getBytes(sex.toArray()));
		rankListOk.setLevel(ServiceUtils.getInts(level.toArray()));
		rankListOk.setVipLevel(ServiceUtils.getBytes(vipLevel.toArray()));
		rankListOk.setWinCount(ServiceUtils.getInts(winCount.toArray()));
		rankListOk.setGuildName(guildName.toArray(new String[guildName.size()]));
		rankListOk.setParam1(param1.toArray(new String[param1.size()]));
		rankListOk.setParam2(param2.toArray(new String[param2.size()]));
		rankListOk.setParam3(param3.toArray(new String[param3.size()]));
		rankListOk.setParam5(param5.toArray(new String[param5.size()]));
		rankListOk.setParam6(param6.toArray(new String[param6.size()]));
		rankListOk.setParam7(param7.toArray(new String[param7.size()]));
		rankListOk.setColour(ServiceUtils.getInts(colour.toArray()));
		rankListOk.setParam8(param7.toArray(new String[param7.size()]));
		// 查询自己排名和积分
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		// Unlike the marriage path, the requester's own id is used whatever their sex.
		int sortedSetRevrank = redisService.getSortedSetRevrank(RankService.GUILD_FIGHT_ACTIVITIES_RANK, String.valueOf(player.getId())) + 1;
		rankListOk.setMyRanking(sortedSetRevrank);
		double score = redisService.score(RankService.GUILD_FIGHT_ACTIVITIES_RANK, String.valueOf(player.getId())) / RankService.CONTROLDIGI;
		rankListOk.setMyCount((int) score);

	}
}
