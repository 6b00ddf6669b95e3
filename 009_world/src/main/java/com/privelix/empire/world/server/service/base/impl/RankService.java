package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.protocol.data.rank.Worship;
import com.privelix.empire.world.bean.RankWorship;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IRankService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

@Service("com.privelix.empire.world.server.service.base.impl.RankService")
public class RankService implements IRankService {
	/** 排行榜 redis key */
	public static final String RANK_ALL_FORCE = "RANK:ALL:FORCE";
	public static final String RANK_CHRISTMAS_INTEGRATION = "RANK:CHRISTMAS:INTEGRATION";
	public static final String RANK_CONSUME_CROSS = "RANK:CONSUME:CROSS";
	public static final String RANK_CONSUME_CROSS_INFO = "RANK:CONSUME:CROSS:INFO";
	public static final String RANK_CONSUME_LOCAL = "RANK:CONSUME:LOCAL";
	public static final String RANK_FLOWER_MAN = "RANK:FLOWER:MAN";
	public static final String RANK_FLOWER_WOMAN = "RANK:FLOWER:WOMAN";
	public static final String RANK_HALL_FORCE = "RANK:HALL:FORCE";
	public static final String RANK_HALL_FORCE_DAYTOP10 = "RANK:HALL:FORCE:DAYTOP10";
	public static final String RANK_HALL_FORCE_INFO = "RANK:HALL:FORCE:INFO";
	public static final String RANK_HALL_FORCE_TOP10 = "RANK:HALL:FORCE:TOP10";
	public static final String RANK_HALL_LEVEL = "RANK:HALL:LEVEL";
	public static final String RANK_HALL_PETFORCE = "RANK:HALL:PETFORCE";
	public static final String RANK_HONOR_ACHIEVEMENT = "RANK:HONOR:ACHIEVEMENT";
	public static final String RANK_HONOR_DAILY_WICTORY = "RANK:HONOR:DAILY:WICTORY";
	public static final String RANK_HONOR_DAILY_WICTORY_HIGH = "RANK:HONOR:DAILY:WICTORY:HIGH";
	public static final String RANK_HONOR_DAILY_WICTORY_HISTORY = "RANK:HONOR:DAILY:WICTORY:HISTORY";
	public static final String RANK_HONOR_DAILY_WICTORY_LOW = "RANK:HONOR:DAILY:WICTORY:LOW";
	public static final String RANK_HONOR_DAILY_WICTORY_MID = "RANK:HONOR:DAILY:WICTORY:MID";
	public static final String RANK_HONOR_WICTORY = "RANK:HONOR:WICTORY";
	public static final String RANK_HOUSE_CHILD = "RANK:HOUSE:CHILD";
	public static final String RANK_HOUSE_CHILD_ALL = "RANK:HOUSE:CHILD:ALL";
	public static final String RANK_HOUSE_CHILD_INFO = "RANK:HOUSE:CHILD:INFO";
	public static final String RANK_PENALTY = "RANK:PENALTY";
	public static final String RANK_PLAYER_HOME = "RANK:PLAYER:HOME";
	public static final String RANK_PLAYER_HOME_ALL = "RANK:PLAYER:HOME:ALL";
	public static final String RANK_PLAYER_HOME_INFO = "RANK:PLAYER:HOME:INFO";
	public static final String RANK_PLAYER_SPACE_FIRST_THREE0 = "RANK:PLAYER:SPACE:FIRST:THREE0";
	public static final String RANK_PLAYER_SPACE_TOTAL_FLOWER = "RANK:PLAYER:SPACE:TOTAL:FLOWER";
	public static final String RANK_PURCHASE_CROSS = "RANK:PURCHASE:CROSS";
	public static final String RANK_PURCHASE_CROSS_INFO = "RANK:PURCHASE:CROSS:INFO";
	public static final String RANK_PURCHASE_LOCAL = "RANK:PURCHASE:LOCAL";
	public static final String RANK_SOCIAL_DISCIPLES = "RANK:SOCIAL:DISCIPLES";
	public static final String RANK_SOCIAL_LOVE = "RANK:SOCIAL:LOVE";
	public static final String GUILD_FIGHT_ACTIVITIES_RANK = "GUILD:FIGHT:ACTIVITIES:RANK";
	public static final String MARRIAGE_FIGHT_ACTIVITIES_RANK = "MARRIAGE:FIGHT:ACTIVITIES:RANK";

	/** 竞技日排行的段位榜 */
	public static final String[] DAILY_WICTORY_ARRAY = { RANK_HONOR_DAILY_WICTORY_LOW, RANK_HONOR_DAILY_WICTORY_MID,
			RANK_HONOR_DAILY_WICTORY_HIGH };
	/** 段位榜 -> 其历史榜 */
	public static final Map<String, String> DAILY_WICTORY_MAP = new HashMap<String, String>();
	static {
		for (String rankType : DAILY_WICTORY_ARRAY) {
			DAILY_WICTORY_MAP.put(rankType, rankType + ":HISTORY");
		}
	}

	/**
	 * 排行分数 = 数值 * CONTROLDIGI + (CONTROLTIME - 当前秒数): 数值相同时先达到的排前面
	 */
	public static final long CONTROLDIGI = 10000000000L;
	public static final long CONTROLTIME = 4102444800L;

	/** 有累计排行的活动类型 */
	public static final Set<Integer> cumulativeActivityTypes = new HashSet<Integer>(Arrays.asList(38, 39, 40, 41));

	/** 累计获得类排行(38-41)的 key, 其它类型为空串 */
	public static String getCumulativeRankKey(byte rankType) {
		if (cumulativeActivityTypes.contains((int) rankType)) {
			return "RANK:CUMULATIVE:" + rankType;
		}
		return "";
	}

	@Override
	public String getRankKeyOfWeeklyFlower() {
		return null;
	}

	@Override
	public String getRankKeyLastWeekOfFlower() {
		return null;
	}

	@Override
	public String getRankInfoKeyOfWeeklyFlower() {
		return null;
	}

	@Override
	public void clearLastWeekFlowerRank() {
	}

	@Override
	public void hallForce(WorldPlayer player, byte type) {
	}

	@Override
	public void hallLevel(WorldPlayer player, byte type) {
	}

	@Override
	public void hallPetForce(WorldPlayer player, byte type) {
	}

	@Override
	public void honorWictory(WorldPlayer player, byte type) {
	}

	@Override
	public void honorAchievement(WorldPlayer player, byte type) {
	}

	@Override
	public void socialCharm(WorldPlayer player, byte type) {
	}

	@Override
	public void socialDisciples(WorldPlayer player, byte type) {
	}

	@Override
	public void socialLove(WorldPlayer player, byte type) {
	}

	@Override
	public void playerSpaceWeek(WorldPlayer player, byte type) {
	}

	@Override
	public void playerSpaceTotal(WorldPlayer player, byte page) {
	}

	@Override
	public void addRank(String key, long value, String playerId) {
	}

	@Override
	public void addRank(String key, Map<String, Double> scoreMembers) {
	}

	@Override
	public Set<Tuple> getRank(String key, int start, int stop) {
		return new HashSet<>();
	}

	@Override
	public void deleteRank(String key, String playerId) {
	}

	@Override
	public int getMemberRank(String key, String playerId) {
		return 0;
	}

	@Override
	public void initKey() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void changeScoreType() {
	}

	@Override
	public void copyRank(String from, String to, int top) {
	}

	@Override
	public void worship(WorldPlayer player, Worship worship) {
	}

	@Override
	public RankWorship getRankWorship(long type) {
		return null;
	}

	@Override
	public RankWorship getRankWorship() {
		return null;
	}

	@Override
	public void updateRankWorship(RankWorship rankWorship) {
	}

	@Override
	public void sendWorshipMail() {
	}

	@Override
	public void delRankWorship(RankWorship rankWorship) {
	}

	@Override
	public void socialWictoryDailyList(WorldPlayer player, byte type, byte remark) {
	}

	@Override
	public void socialWictoryDailyHistoryList(WorldPlayer player, byte type, byte page) {
	}

	@Override
	public void checkWorship(WorldPlayer player) {
	}

	@Override
	public void recordRankMessage() {
	}

	@Override
	public String getTrioRankMatchStatueInfoKey(int matchId) {
		return null;
	}

	@Override
	public void sendFireWorkRank(WorldPlayer player) {
	}

	@Override
	public void sendPenaltyRank(WorldPlayer player) {
	}

	@Override
	public void sendFootballQuizRank(WorldPlayer player) {
	}

	@Override
	public void getCumulativeRankList(WorldPlayer player, byte type) {
	}

	@Override
	public void saveCumulativeRankInfo(String hexKey, int fieldInt, int expire) {
	}

	@Override
	public void sendFlowerRankList(WorldPlayer player, byte page) {
	}
}
