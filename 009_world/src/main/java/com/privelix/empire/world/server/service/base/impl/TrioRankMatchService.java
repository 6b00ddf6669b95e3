/*
 * Runs the three-player ranked match mode on one world server. Each player's match record lives in
 * the cache service, and the per-season leaderboard sits behind the rank service. Top-three statue
 * and worship data, the season number and a JSON display copy of each player are kept in Redis.
 * Nearly every entry point first calls getPlayerTrioRankMatchInfo, which creates the record on
 * first use and resets it once the Redis season number has moved on. A finished match goes through
 * updateGameOverInfo into calcScore and then updatePlayerMatchRankInfo, which writes the
 * leaderboard score and the display copy that pushMatchRankInfo reads back. sendSeasonReward mails
 * rewards by final rank and then advances the season counter, so each player's reset happens
 * lazily on their next access.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.protocol.data.battle.GameOver;
import com.privelix.empire.protocol.data.player.GetTrioRankMatchShopOk;
import com.privelix.empire.protocol.data.trio.GetMatchRankOk;
import com.privelix.empire.protocol.data.trio.GetRecordOk;
import com.privelix.empire.protocol.data.trio.GetStatueInfoOK;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.TrioRankMatchConfig;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.bean.TrioRankMatchPlayerInfo;
import com.privelix.empire.world.bean.TrioRankMatchSeasonReward;
import com.privelix.empire.world.bean.TrioRankMatchStoreItem;
import com.privelix.empire.world.bean.TrioRankWorshipInfo;
import com.privelix.empire.world.bean.WorshipLog;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.OriginType;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

@Service("com.privelix.empire.world.server.service.base.impl.TrioRankMatchService")
public class TrioRankMatchService implements ITrioRankMatchService {
	/** 三人排位商店物品状态: 可购买 */
	public static final byte ITEM_STATUS_INIT = 0;
	/** 已购买 */
	public static final byte ITEM_STATUS_PURCHASED = 1;
	/** 每日第n场 -> 积分加成(%), 由 reloadConfig 载入 */
	public static final Map<Integer, Integer> integralRewardMap = new ConcurrentHashMap<Integer, Integer>();

	/** 战绩类型 */
	public static final byte RECORD_MVP = 3, RECORD_FIRST_KILL = 4, RECORD_DOUBLE_KILL = 5, RECORD_TRIPLE_KILL = 6, RECORD_KILL = 7,
			RECORD_BURY = 8, RECORD_ATTEMPTS = 9, RECORD_HIT = 10, RECORD_BE_KILLED = 11, RECORD_WIN = 14, RECORD_JOIN = 15;
	/**
	 * Redis string holding the current season number; getCurrentSeason reads it with a floor of 1,
	 * and sendSeasonReward advances it.
	 */
	private static final String SEASON_KEY = "TRIO:RANK:MATCH:SEASON";
	/**
	 * Redis hash from player id to a JSON TrioRankMatchPlayerInfo; updateCacheInfo writes it and
	 * pushMatchRankInfo reads one entry per leaderboard member.
	 */
	private static final String PLAYER_INFO_KEY = "TRIO:RANK:MATCH:PLAYER:INFO";
	/**
	 * Redis list of JSON WorshipLog entries, appended by addLog and read whole by getWorshipLog.
	 */
	private static final String WORSHIP_LOG_KEY = "TRIO:RANK:MATCH:WORSHIP:LOG";
	/**
	 * Leaderboard entries pushed to clients; the query runs from index 0 to RANK_SIZE - 1, so up
	 * to 100 members.
	 */
	private static final int RANK_SIZE = 100;
	/** 逃跑/掉线每次加的惩罚分钟数 */
	private static final int PUNISH_MINUTES = 5;

	private Logger log = Logger.getLogger(TrioRankMatchService.class);

	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.RankService")
	private IRankService rankService;

	/** 每日开放时段 {开始分钟, 结束分钟}, 由 initActivity 载入 */
	private volatile List<int[]> openTimes = new ArrayList<int[]>();

	@Override
	public boolean isInActivity() {
		Calendar calendar = Calendar.getInstance();
		// Local time as minutes since midnight, compared against each half-open window [start,
		// end). For "12:00-14:00" = {720, 840}, 13:59 (839) is open and 14:00 (840) is not. A
		// window whose end is before its start matches no minute, and an empty list returns false.
		int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
		for (int[] time : openTimes) {
			if (minute >= time[0] && minute < time[1]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 开放时段 rankMatchTime 如 "12:00-14:00,20:00-22:00"; 每日第n场的积分加成 trioRankMatchConfig 为 JSON {"n":百分比}
	 */
	@Override
	public void initActivity() throws IOException {
		// The new window list is filled locally and published in one volatile write, so
		// isInActivity never walks a half-built list.
		List<int[]> times = new ArrayList<int[]>();
		// find() picks up every "h:m-h:m" group anywhere in the string, whatever separates them; a
		// null parameter becomes "" and yields no windows.
		Matcher matcher = Pattern.compile("(\\d+):(\\d+)-(\\d+):(\\d+)").matcher(StringUtils.defaultString(operationParamService.getRankMatchTime()));
		while (matcher.find()) {
			times.add(new int[] { Integer.parseInt(matcher.group(1)) * 60 + Integer.parseInt(matcher.group(2)),
					Integer.parseInt(matcher.group(3)) * 60 + Integer.parseInt(matcher.group(4)) });
		}
		openTimes = times;
		String config = operationParamService.getTrioRankMatchConfig();
		Map<Integer, Integer> rewards = new HashMap<Integer, Integer>();
		if (StringUtils.isNotBlank(config)) {
			// Each key and each value's String.valueOf must parse as an int; otherwise
			// NumberFormatException leaves this method, and reloadConfig does not catch that type.
			Map<String, Object> map = JsonUtil.parseMap(config);
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				rewards.put(Integer.parseInt(entry.getKey()), Integer.parseInt(String.valueOf(entry.getValue())));
			}
		}
		// Keys absent from the new config are dropped before putAll, because the static map is
		// final and is updated in place rather than replaced.
		integralRewardMap.keySet().retainAll(rewards.keySet());
		integralRewardMap.putAll(rewards);
	}

	@Override
	public void pushMatchInfo(WorldPlayer player) {
		pushPlayerRecordInfo(player);
		pushMatchRankInfo(player);
	}

	@Override
	public void pushPlayerRecordInfo(WorldPlayer player) {
		TrioRankMatchInfo info = getPlayerTrioRankMatchInfo(player);
		GetRecordOk ok = new GetRecordOk();
		ok.setJoinTimes(info.getRecordByType(RECORD_JOIN));
		ok.setWinTimes(info.getRecordByType(RECORD_WIN));
		ok.setMvpTimes(info.getRecordByType(RECORD_MVP));
		ok.setFirstKillTimes(info.getRecordByType(RECORD_FIRST_KILL));
		ok.setDoubleKillTimes(info.getRecordByType(RECORD_DOUBLE_KILL));
		ok.setTripleKillTimes(info.getRecordByType(RECORD_TRIPLE_KILL));
		ok.setKillTimes(info.getRecordByType(RECORD_KILL));
		ok.setBuryTimes(info.getRecordByType(RECORD_BURY));
		ok.setAttempts(info.getRecordByType(RECORD_ATTEMPTS));
		ok.setHitTimes(info.getRecordByType(RECORD_HIT));
		ok.setBeKilledTimes(info.getRecordByType(RECORD_BE_KILLED));
		player.sendData(ok);
	}

	@Override
	public void changeMatchScore(WorldPlayer player, int value) {
		// Clamped at zero, e.g. score 30 with value -50 stores 0; setScore then saves and
		// refreshes the leaderboard entry.
		TrioRankMatchInfo info = getPlayerTrioRankMatchInfo(player);
		setScore(player, Math.max(0, info.getMatchScore() + value));
	}

	@Override
	public TrioRankMatchInfo getPlayerTrioRankMatchInfo(WorldPlayer player) {
		return getPlayerTrioRankMatchInfo(player.getId());
	}

	/** 没有则按最低段位建一条; 换赛季时段位按配置的 seasonReset 重置, 战绩清零 */
	@Override
	public TrioRankMatchInfo getPlayerTrioRankMatchInfo(int playerId) {
		// The season is read from Redis on every call, so a rollover takes effect on a player's
		// next access.
		TrioRankMatchInfo info = cacheService.getBeanByPlayerId(TrioRankMatchInfo.class, playerId);
		int season = getCurrentSeason();
		// First access: a record at the lowest configured level for the current season; the
		// instance returned by addBeanByPlayerOnly is what callers get.
		if (info == null) {
			info = new TrioRankMatchInfo();
			info.setPlayerId(playerId);
			info.setRecordSeason(season);
			setMatchLevel(info, getMinMatchLevel());
			return cacheService.addBeanByPlayerOnly(info, playerId);
		}
		// Season rollover: the level drops to the current level's seasonReset, e.g. level 12 with
		// seasonReset 8 starts the new season at 8. It stays put when there is no config row or
		// the reset is not positive. Score, records and both streaks are cleared; the store,
		// punishment and obtain counters are not touched here.
		if (info.getRecordSeason() != season) {
			TrioRankMatchConfig config = getTrioRankMatchConfigByLevel(info.getMatchLevel());
			if (config != null && config.getSeasonReset() > 0) {
				setMatchLevel(info, config.getSeasonReset());
			}
			info.setRecordSeason(season);
			info.setMatchScore(0);
			info.getRecordMap().clear();
			info.setContinuousWinTimes(0);
			info.setContinuousLoseTimes(0);
			cacheService.update(info);
		}
		return info;
	}

	/**
	 * Every level change goes through here so configId stays matched to matchLevel; it becomes 0
	 * when no config row exists for that level.
	 */
	private void setMatchLevel(TrioRankMatchInfo info, int matchLevel) {
		info.setMatchLevel(matchLevel);
		TrioRankMatchConfig config = getTrioRankMatchConfigByLevel(matchLevel);
		info.setConfigId(config == null ? 0 : config.getId());
	}

	/**
	 * Smallest matchLevel over all config rows, e.g. levels {3, 1, 5} give 1. A running min of 0
	 * means "not yet set", so 0-level rows are never chosen. The result is at least 1, and an
	 * empty config also gives 1.
	 */
	private int getMinMatchLevel() {
		int min = 0;
		for (TrioRankMatchConfig config : getTrioRankMatchConfig()) {
			min = min == 0 ? config.getMatchLevel() : Math.min(min, config.getMatchLevel());
		}
		return Math.max(min, 1);
	}

	@Override
	public void addRecordByType(WorldPlayer player, byte type, int... value) {
		TrioRankMatchInfo info = getPlayerTrioRankMatchInfo(player);
		addRecord(info, type, value);
		cacheService.update(info);
	}

	/**
	 * Adds all values onto the stored total without saving; callers decide when to call
	 * cacheService.update.
	 */
	private static void addRecord(TrioRankMatchInfo info, byte type, int... value) {
		int total = info.getRecordByType(type);
		for (int v : value) {
			total += v;
		}
		info.getRecordMap().put(type, total);
	}

	@Override
	public List<TrioRankMatchConfig> getTrioRankMatchConfig() {
		return cacheService.getAll(TrioRankMatchConfig.class);
	}

	/** type 为本玩家在跨服结算各数组中的下标 */
	@Override
	public void updateGameOverInfo(WorldPlayer worldPlayer, GameOver gameOver, CrossGameOver crossGameOver, int type) {
		// The index type selects this player's slot in every per-player array of CrossGameOver, so
		// all of those arrays must be at least that long.
		TrioRankMatchInfo info = getPlayerTrioRankMatchInfo(worldPlayer);
		// A win is when this player's camp equals the winning camp.
		boolean win = crossGameOver.getCamps()[type] == crossGameOver.getWinCamp();
		int killCount = crossGameOver.getKillCount()[type];
		int attempts = crossGameOver.getActionTimes()[type];
		addRecord(info, RECORD_JOIN, 1);
		addRecord(info, RECORD_WIN, win ? 1 : 0);
		addRecord(info, RECORD_MVP, worldPlayer.getId() == crossGameOver.getMvpId() ? 1 : 0);
		addRecord(info, RECORD_FIRST_KILL, worldPlayer.getId() == crossGameOver.getFirstKilled() ? 1 : 0);
		// Exact kill counts: 2 kills add a double kill, 3 add a triple kill but not a double, and
		// 4 add neither.
		addRecord(info, RECORD_DOUBLE_KILL, killCount == 2 ? 1 : 0);
		addRecord(info, RECORD_TRIPLE_KILL, killCount == 3 ? 1 : 0);
		addRecord(info, RECORD_KILL, killCount);
		addRecord(info, RECORD_BURY, crossGameOver.getBuryNum()[type]);
		addRecord(info, RECORD_ATTEMPTS, attempts);
		// Hits are estimated from attempts times the hit-rate percent with integer division, e.g.
		// 7 attempts at 45% gives 315 / 100 = 3.
		addRecord(info, RECORD_HIT, attempts * crossGameOver.getHiteRate()[type] / 100);
		addRecord(info, RECORD_BE_KILLED, crossGameOver.getIsDead()[type] ? 1 : 0);
		info.updateContinuousWinTimes(win);
		// The daily counter is reset first when the day has changed, so the first match of a day
		// leaves todayBattleCount at 1.
		refreshBattleCount(worldPlayer);
		info.setTodayBattleCount(info.getTodayBattleCount() + 1);
		info.setBattleId(crossGameOver.getBattleId());
		int[] addScores = crossGameOver.getRankMatchAddScore();
		// A missing or too-short score array adds 0, and the result is clamped at 0.
		info.setMatchScore(Math.max(0, info.getMatchScore() + (addScores != null && addScores.length > type ? addScores[type] : 0)));
		TrioRankMatchConfig config = getTrioRankMatchConfigByLevel(info.getMatchLevel());
		// Uses the config of the level before the change: +winAddLevel on a win, -loseAddLevel on
		// a loss. For example, level 5 with winAddLevel 1 moves to 6 if a row for 6 exists.
		int lvGap = config == null ? 0 : (win ? config.getWinAddLevel() : -config.getLoseAddLevel());
		// With gameOver true, calcScore calls cacheService.update on the record it reads and
		// refreshes the leaderboard entry.
		calcScore(worldPlayer, lvGap, true);
		pushPlayerRecordInfo(worldPlayer);
	}

	@Override
	public void pushMatchRankInfo(WorldPlayer worldPlayer) {
		String rankKey = getRankKey(getCurrentSeason());
		List<TrioRankMatchPlayerInfo> list = new ArrayList<TrioRankMatchPlayerInfo>();
		List<Integer> ranks = new ArrayList<Integer>();
		int rank = 0;
		// rank counts every leaderboard position, including members with no cached JSON. Skipped
		// members leave gaps in the ranks sent, e.g. 1, 3, 4 when the second has no hash entry.
		for (Tuple tuple : rankService.getRank(rankKey, 0, RANK_SIZE - 1)) {
			rank++;
			TrioRankMatchPlayerInfo info = readJson(redisService.getHashValue(PLAYER_INFO_KEY, tuple.getElement()), TrioRankMatchPlayerInfo.class);
			if (info != null) {
				list.add(info);
				ranks.add(rank);
			}
		}
		// All arrays below are parallel and indexed by the position in list.
		int size = list.size();
		int[] serverId = new int[size], playerId = new int[size], faceId = new int[size], headId = new int[size], headColour = new int[size],
				level = new int[size], matchLevel = new int[size], matchScore = new int[size], configId = new int[size], battleTimes = new int[size],
				winTimes = new int[size];
		byte[] sex = new byte[size], vipLevel = new byte[size];
		String[] name = new String[size];
		for (int i = 0; i < size; i++) {
			TrioRankMatchPlayerInfo info = list.get(i);
			serverId[i] = info.getServerId();
			playerId[i] = info.getPlayerId();
			name[i] = info.getName();
			faceId[i] = info.getFaceId();
			headId[i] = info.getHeadId();
			headColour[i] = info.getHeadColour();
			sex[i] = info.getSex();
			level[i] = info.getLevel();
			vipLevel[i] = info.getVipLevel();
			matchLevel[i] = info.getMatchLevel();
			matchScore[i] = info.getMatchScore();
			configId[i] = info.getMatchConfigId();
			battleTimes[i] = info.getBattleTimes();
			winTimes[i] = info.getWinTimes();
		}
		TrioRankMatchInfo own = getPlayerTrioRankMatchInfo(worldPlayer);
		GetMatchRankOk ok = new GetMatchRankOk();
		ok.setRank(ServiceUtils.getInts(ranks));
		ok.setServerId(serverId);
		ok.setPlayerId(playerId);
		ok.setName(name);
		ok.setFaceId(faceId);
		ok.setHeadId(headId);
		ok.setHeadColour(headColour);
		ok.setSex(sex);
		ok.setLevel(level);
		ok.setVipLevel(vipLevel);
		ok.setMatchLevel(matchLevel);
		ok.setMatchScore(matchScore);
		ok.setMatchConfigId(configId);
		ok.setBattleTimes(battleTimes);
		ok.setWinTimes(winTimes);
		// The rank service's position is offset by one, matching the ranks counted from 1 above.
		ok.setPlayerRank(rankService.getMemberRank(rankKey, String.valueOf(worldPlayer.getId())) + 1);
		ok.setPlayerMatchLevel(own.getMatchLevel());
		ok.setPlayerMatchSocre(own.getMatchScore());
		ok.setPlayerMatchConfigId(own.getConfigId());
		worldPlayer.sendData(ok);
	}

	/** 段位达到上榜条件的玩家写入本赛季排行(段位优先, 再比积分), 并缓存其展示信息 */
	@Override
	public void updatePlayerMatchRankInfo(WorldPlayer worldPlayer) {
		TrioRankMatchInfo info = getPlayerTrioRankMatchInfo(worldPlayer);
		// Only players at or above the configured level enter the leaderboard; below it, any
		// existing entry is left as it is.
		if (info.getMatchLevel() >= operationParamService.getTrioRankMatchAddRankNeedMatchLevel()) {
			// The combined score puts level first: level * 1,000,000 + score. Level 7 with score
			// 250 gives 7,000,250, which beats level 6 with score 999,999, provided scores stay
			// under 1,000,000.
			rankService.addRank(getRankKey(info.getRecordSeason()), info.getMatchLevel() * 1000000L + info.getMatchScore(),
					String.valueOf(worldPlayer.getId()));
		}
		// The display copy is refreshed even for players below the leaderboard threshold.
		updateCacheInfo(worldPlayer);
	}

	@Override
	public Map<Integer, Integer> getTrioRankMatchLevelAddProperty(WorldPlayer player) {
		return getMatchLevelAttribute(player);
	}

	/** 按本赛季排名发邮件奖励(男女不同), 然后进入下一赛季 */
	@Override
	public void sendSeasonReward() {
		int season = getCurrentSeason();
		List<TrioRankMatchSeasonReward> rewards = cacheService.getAll(TrioRankMatchSeasonReward.class);
		int rank = 0;
		for (Tuple tuple : rankService.getRank(getRankKey(season), 0, -1)) {
			// rank advances for every member, even when the player row is missing, so mail ranks
			// match leaderboard positions.
			rank++;
			Player player = ServiceManager.getManager().getPlayerService().getPlayerById(Integer.parseInt(tuple.getElement()));
			for (TrioRankMatchSeasonReward reward : rewards) {
				// The first reward row whose range contains the rank is mailed, then the search
				// stops; sex 0 gets the boy reward.
				if (player != null && reward.inRank(rank)) {
					String content = GameMessageService.getGameMessage("", "TRIO_RANK_MATCH_SEASON_REWARD").replace("{0}", String.valueOf(rank));
					ServiceManager.getManager().getMailService().sendMail(player.getId(), content,
							player.getSex() == 0 ? reward.getRewardBoy() : reward.getRewardGirl(), OriginType.TRIO_RANK_MATCH_SEASON);
					break;
				}
			}
		}
		// The season is advanced only after all mails; each player's record resets on their next
		// getPlayerTrioRankMatchInfo call.
		redisService.setVal(SEASON_KEY, String.valueOf(season + 1));
	}

	/** 前三名雕像信息; 跨天清当日次数与金币, 跨周清周次数 */
	@Override
	public TrioRankWorshipInfo getRankWorshipInfo(int playerId) {
		// The key comes from the rank service for the given id; pushStatueInfo passes ranks 1 to 3
		// here.
		TrioRankWorshipInfo info = readJson(redisService.getValue(rankService.getTrioRankMatchStatueInfoKey(playerId)), TrioRankWorshipInfo.class);
		long today = DateUtil.getMorning(new Date()).getTime();
		// The day and week resets change only the returned object; they persist only when a caller
		// writes it back through updateRankWorshipInfo. The week counter is cleared only when the
		// stored day falls in another week.
		if (info != null && info.getDateTime() != today) {
			if (!DateUtil.isSameWeek(new Date(info.getDateTime()), new Date(today))) {
				info.setWeekTimes(0);
			}
			info.setDayTimes(0);
			info.setDayGold(0);
			info.setDateTime(today);
		}
		return info;
	}

	@Override
	public String getJsonRankMatchInfo(WorldPlayer worldPlayer) {
		try {
			// Returns "" after logging if serialization fails.
			return JsonUtil.getJsonString(toPlayerInfo(worldPlayer));
		} catch (Exception e) {
			log.error("", e);
			return "";
		}
	}

	/** 商店物品全部重置为可购买 */
	@Override
	public void refreshTrioRankMatchStore(WorldPlayer worldPlayer, TrioRankMatchInfo matchInfo) {
		Map<Integer, Byte> storeMap = new HashMap<Integer, Byte>();
		// A fresh map replaces the old one, so every current item becomes purchasable and items
		// removed from config disappear.
		for (TrioRankMatchStoreItem item : cacheService.getAll(TrioRankMatchStoreItem.class)) {
			storeMap.put(item.getId(), ITEM_STATUS_INIT);
		}
		matchInfo.setStoreMap(storeMap);
		matchInfo.setRefreshTime(new Date());
		cacheService.update(matchInfo);
	}

	/** 商店中每件物品(按性别)、消耗与购买状态, 及已刷新次数 */
	@Override
	public void pushTrioRankMatchStore(WorldPlayer worldPlayer) {
		TrioRankMatchInfo info = getPlayerTrioRankMatchInfo(worldPlayer);
		List<Integer> ids = new ArrayList<Integer>();
		List<String> items = new ArrayList<String>(), costs = new ArrayList<String>();
		List<Byte> status = new ArrayList<Byte>();
		// Walks the player's store map; entries whose item row no longer exists are skipped,
		// keeping ids, items, costs and status aligned.
		for (Map.Entry<Integer, Byte> entry : info.getStoreMap().entrySet()) {
			TrioRankMatchStoreItem item = cacheService.getBean(TrioRankMatchStoreItem.class, entry.getKey());
			if (item != null) {
				ids.add(item.getId());
				items.add(worldPlayer.getSex() == 0 ? item.getStoreBoy() : item.getStoreGirl());
				costs.add(item.getCost());
				status.add(entry.getValue());
			}
		}
		GetTrioRankMatchShopOk ok = new GetTrioRankMatchShopOk();
		ok.setId(ServiceUtils.getInts(ids));
		ok.setItem(ServiceUtils.getStrings(items.toArray()));
		ok.setCost(ServiceUtils.getStrings(costs.toArray()));
		ok.setStatus(ServiceUtils.getBytes(status));
		ok.setRefreshNum(info.getRefreshStroreNum());
		worldPlayer.sendData(ok);
	}

	/** 本赛季获得的点将录数量(itemId 处为调用方传入的数量) */
	@Override
	public void incrObtainNum(WorldPlayer worldPlayer, int itemId) {
		TrioRankMatchInfo info = getPlayerTrioRankMatchInfo(worldPlayer);
		// recordSeason was just aligned to the current season, so the first call in a new season
		// restarts the count from 0.
		if (info.getObtainSeason() != info.getRecordSeason()) {
			info.setObtainSeason(info.getRecordSeason());
			info.setObtainNum(0);
		}
		info.setObtainNum(info.getObtainNum() + itemId);
		cacheService.update(info);
	}

	@Override
	public TrioRankMatchConfig getTrioRankMatchConfigByLevel(int matchLevel) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("matchLevel", matchLevel);
		// Looks up the config row whose matchLevel field equals the argument; callers handle a
		// null result.
		return cacheService.getBean(TrioRankMatchConfig.class, params);
	}

	@Override
	public int getRecordByType(TrioRankMatchInfo matchInfo, byte type) {
		return matchInfo.getRecordByType(type);
	}

	@Override
	public List<WorshipLog> getWorshipLog() {
		List<WorshipLog> logs = new ArrayList<WorshipLog>();
		for (String json : redisService.getList(WORSHIP_LOG_KEY, 0, -1)) {
			WorshipLog worshipLog = readJson(json, WorshipLog.class);
			// Entries that are empty or fail to parse are left out.
			if (worshipLog != null) {
				logs.add(worshipLog);
			}
		}
		return logs;
	}

	/** 膜拜日志(膜拜者, 被膜拜者), 只保留30条 */
	@Override
	public void addLog(String type, String str) {
		WorshipLog worshipLog = new WorshipLog();
		worshipLog.setPlayerName(type);
		// type is stored as the worshipper name; a null str is stored as "". createDate is in
		// epoch seconds.
		worshipLog.setWorshipName(StringUtils.defaultString(str));
		worshipLog.setCreateDate((int) (System.currentTimeMillis() / 1000));
		worshipLog.setServerId(Server.config.getServerId());
		try {
			// Append and trim share one try, so a failure is logged and never reaches the caller.
			redisService.addList(WORSHIP_LOG_KEY, JsonUtil.getJsonString(worshipLog));
			redisService.deleteList(WORSHIP_LOG_KEY, 0, 29);
		} catch (Exception e) {
			log.error("", e);
		}
	}

	@Override
	public void updateRankWorshipInfo(int playerId, TrioRankWorshipInfo rankWorshipInfo) {
		try {
			redisService.setVal(rankService.getTrioRankMatchStatueInfoKey(playerId), JsonUtil.getJsonString(rankWorshipInfo));
		} catch (Exception e) {
			log.error("", e);
		}
	}

	@Override
	public void reloadConfig() {
		try {
			// Only IOException is caught and logged here.
			initActivity();
		} catch (IOException e) {
			log.error("三人排位配置错误", e);
		}
	}

	@Override
	public void updateCacheInfo(WorldPlayer player) {
		try {
			redisService.addHash(PLAYER_INFO_KEY, String.valueOf(player.getId()), JsonUtil.getJsonString(toPlayerInfo(player)));
		} catch (Exception e) {
			log.error("", e);
		}
	}

	private TrioRankMatchPlayerInfo toPlayerInfo(WorldPlayer player) {
		TrioRankMatchInfo info = getPlayerTrioRankMatchInfo(player);
		// The server id from config identifies which server the leaderboard entry belongs to.
		// battleTimes and winTimes come from the JOIN and WIN records.
		return TrioRankMatchPlayerInfo.valueOf(Server.config.getServerId(), player.getId(), player.getName(), player.getHeadId(),
				player.getHeadColour(), player.getFaceId(), player.getSex(), player.getLevel(), player.getVIPLevel(), info.getMatchLevel(),
				info.getMatchScore(), info.getConfigId(), info.getRecordByType(RECORD_JOIN), info.getRecordByType(RECORD_WIN));
	}

	@Override
	public void setScore(WorldPlayer worldPlayer, int newScore) {
		TrioRankMatchInfo info = getPlayerTrioRankMatchInfo(worldPlayer);
		info.setMatchScore(newScore);
		cacheService.update(info);
		updatePlayerMatchRankInfo(worldPlayer);
	}

	/** 段位按 lvGap 升降(限于配置的段位之内); 比赛结束时保存并更新排行 */
	@Override
	public void calcScore(WorldPlayer worldPlayer, int lvGap, boolean gameOver) {
		TrioRankMatchInfo info = getPlayerTrioRankMatchInfo(worldPlayer);
		// The new level never goes below the lowest configured level.
		int level = Math.max(getMinMatchLevel(), info.getMatchLevel() + lvGap);
		// When moving up, steps back down to the highest level that has a config row, never below
		// the current level. For example, at 9 with lvGap +2 and rows only up to 10, the level
		// becomes 10. Downward moves are not checked against rows.
		while (level > info.getMatchLevel() && getTrioRankMatchConfigByLevel(level) == null) {
			level--;
		}
		// Without gameOver, the change stays in memory and nothing is saved or ranked.
		setMatchLevel(info, level);
		if (gameOver) {
			cacheService.update(info);
			updatePlayerMatchRankInfo(worldPlayer);
		}
	}

	@Override
	public Integer getCurrentSeason() {
		// Any stored value below 1 reads as season 1.
		return Math.max(1, redisService.getInt(SEASON_KEY));
	}

	@Override
	public String getRankKey(int i) {
		// One leaderboard key per season, e.g. season 3 gives "TRIO:RANK:MATCH:RANK:3".
		return "TRIO:RANK:MATCH:RANK:" + i;
	}

	/** 掉线或逃跑: 惩罚次数加一, 每次 PUNISH_MINUTES 分钟不能排位; 都为 false 时解除惩罚 */
	@Override
	public void pwPunish(WorldPlayer worldPlayer, boolean flag, boolean b) {
		// The daily reset runs first, so the penalty grows only with today's offences.
		refreshPunish(worldPlayer);
		TrioRankMatchInfo info = getPlayerTrioRankMatchInfo(worldPlayer);
		if (flag || b) {
			info.setPunishNum(info.getPunishNum() + 1);
			// The penalty grows by PUNISH_MINUTES per offence from now: the first offence gives 5
			// minutes, the second 10, the third 15.
			info.setPunishOverTime(new Date(System.currentTimeMillis() + info.getPunishNum() * PUNISH_MINUTES * 60000L));
		} else {
			// Clears the timer but keeps today's count, so the next offence still adds to it.
			info.setPunishOverTime(null);
		}
		cacheService.update(info);
	}

	/** 每天清惩罚次数 */
	@Override
	public void refreshPunish(WorldPlayer player) {
		TrioRankMatchInfo info = getPlayerTrioRankMatchInfo(player);
		// A null refresh time counts as a new day.
		if (info.getPunishRefreshTime() == null || !DateUtil.isSameDay(info.getPunishRefreshTime(), new Date())) {
			info.setPunishNum(0);
			info.setPunishRefreshTime(new Date());
			cacheService.update(info);
		}
	}

	/** 剩余惩罚秒数 */
	@Override
	public int getPunishTime(WorldPlayer player) {
		Date overTime = getPlayerTrioRankMatchInfo(player).getPunishOverTime();
		// Whole seconds left, truncated; 0 when there is no timer or it has passed.
		return overTime == null ? 0 : (int) Math.max(0, (overTime.getTime() - System.currentTimeMillis()) / 1000);
	}

	/** 玩家外观写入该名次的雕像; 同一玩家保留已有的膜拜次数与金币 */
	@Override
	public void updateRankWorshipInfo(int playerId, WorldPlayer worldPlayer) {
		// playerId here is the statue key. The same occupant keeps their day and week counts and
		// gold; a new occupant starts from a blank record dated today.
		TrioRankWorshipInfo info = getRankWorshipInfo(playerId);
		if (info == null || info.getPlayerId() != worldPlayer.getId()) {
			info = new TrioRankWorshipInfo();
			info.setDateTime(DateUtil.getMorning(new Date()).getTime());
		}
		info.setPlayerId(worldPlayer.getId());
		info.setPlayerName(worldPlayer.getName());
		info.setHeadId(worldPlayer.getHeadId());
		info.setFaceId(worldPlayer.getFaceId());
		info.setBodyId(worldPlayer.getBodyId());
		info.setWingId(worldPlayer.getWingId());
		info.setSex(worldPlayer.getSex());
		info.setLevel(worldPlayer.getLevel());
		info.setFighting(worldPlayer.getFighting());
		info.setHeadcolour(worldPlayer.getHeadColour());
		info.setBodycolour(worldPlayer.getBodyColour());
		updateRankWorshipInfo(playerId, info);
	}

	@Override
	public void pushStatueInfo(WorldPlayer player) {
		List<TrioRankWorshipInfo> infos = new ArrayList<TrioRankWorshipInfo>();
		List<Byte> types = new ArrayList<Byte>();
		// Empty statues are skipped, and types carries each shown statue's rank so the client can
		// place it.
		for (int rank = 1; rank <= 3; rank++) {
			TrioRankWorshipInfo info = getRankWorshipInfo(rank);
			if (info != null) {
				infos.add(info);
				types.add((byte) rank);
			}
		}
		int size = infos.size();
		int[] playerId = new int[size], headId = new int[size], faceId = new int[size], bodyId = new int[size], wingId = new int[size],
				headcolour = new int[size], bodycolour = new int[size];
		String[] playerName = new String[size];
		byte[] sex = new byte[size];
		for (int i = 0; i < size; i++) {
			TrioRankWorshipInfo info = infos.get(i);
			playerId[i] = info.getPlayerId();
			playerName[i] = info.getPlayerName();
			headId[i] = info.getHeadId();
			faceId[i] = info.getFaceId();
			bodyId[i] = info.getBodyId();
			wingId[i] = info.getWingId();
			sex[i] = info.getSex();
			headcolour[i] = info.getHeadcolour();
			bodycolour[i] = info.getBodycolour();
		}
		GetStatueInfoOK ok = new GetStatueInfoOK();
		ok.setPlayerId(playerId);
		ok.setPlayerName(playerName);
		ok.setPlayerHeadId(headId);
		ok.setPlayerFaceId(faceId);
		ok.setPlayerBodyId(bodyId);
		ok.setPlayerWingId(wingId);
		ok.setPlayerSex(sex);
		ok.setHeadcolour(headcolour);
		ok.setBodycolour(bodycolour);
		ok.setStatueType(ServiceUtils.getBytes(types));
		player.sendData(ok);
	}

	/** 当前段位配置的属性加成 add_property, 如 "[1,100&2,50]" */
	@Override
	public Map<Integer, Integer> getMatchLevelAttribute(WorldPlayer player) {
		TrioRankMatchConfig config = getTrioRankMatchConfigByLevel(getPlayerTrioRankMatchInfo(player).getMatchLevel());
		// A level with no config row gives an empty map.
		return config == null ? new HashMap<Integer, Integer>() : ServiceUtils.parseProperty(config.getAddProperty());
	}

	/** pwNumMode 如 "1:3,2:2" (赛季:每队人数), 未配置的赛季为 3 人 */
	@Override
	public int getPwNumMode4CurrentSeason() {
		Matcher matcher = Pattern.compile("(\\d+):(\\d+)").matcher(StringUtils.defaultString(operationParamService.getPWNumMode()));
		int season = getCurrentSeason();
		// The first pair whose season matches wins. For "1:3,2:2", season 2 gives 2 and season 5
		// falls through to 3.
		while (matcher.find()) {
			if (Integer.parseInt(matcher.group(1)) == season) {
				return Integer.parseInt(matcher.group(2));
			}
		}
		return 3;
	}

	/** 每天清当日场次 */
	@Override
	public void refreshBattleCount(WorldPlayer player) {
		TrioRankMatchInfo info = getPlayerTrioRankMatchInfo(player);
		// The start of today in epoch seconds; rewardTime holds the last day the counter was
		// reset.
		int today = (int) (DateUtil.getMorning(new Date()).getTime() / 1000);
		if (info.getRewardTime() != today) {
			info.setRewardTime(today);
			info.setTodayBattleCount(0);
			cacheService.update(info);
		}
	}

	private <T> T readJson(String json, Class<T> clazz) {
		// Null or empty input gives null; parse errors are logged and also give null.
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		try {
			return JsonUtil.readValue(json, clazz);
		} catch (Exception e) {
			log.error("", e);
			return null;
		}
	}
}
