/*
 * Serves the game's leaderboards from Redis sorted sets. Each value is stored as a composite
 * score, so equal values rank by who reached them first. Reads return the top 50 members, joined
 * with player, guild, spouse or arena data, and send them to the client as parallel column arrays.
 * Daily arena boards choose their key from request type codes, and activity boards also report the
 * asking player's own place. A per-day worship record lives in the cache: each player may worship
 * once a day, and records for earlier days are turned into reward mails and deleted. The only
 * mutable field is flowerWeek, which getFlowerWeek refreshes whenever the current week differs
 * from it.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.rank.GetFireworkRankOk;
import com.privelix.empire.protocol.data.rank.GetRankRecordOK;
import com.privelix.empire.protocol.data.rank.Worship;
import com.privelix.empire.protocol.data.rank.WorshipOK;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.activity.FootballQuizList;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.bean.RankWorship;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.RankPlayerInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.rank.CumulativeRankInfo;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.OriginType;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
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
	/** 烟花榜, 由 NewYearActivityService.addFireworkNum 累加 */
	private static final String RANK_FIREWORK = "RANK:FIREWORK";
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
		// Each tier board gets a history key with ":HISTORY" appended, e.g.
		// RANK:HONOR:DAILY:WICTORY:LOW maps to RANK:HONOR:DAILY:WICTORY:LOW:HISTORY; the overall
		// board's history key is the separate RANK_HONOR_DAILY_WICTORY_HISTORY constant.
		for (String rankType : DAILY_WICTORY_ARRAY) {
			DAILY_WICTORY_MAP.put(rankType, rankType + ":HISTORY");
		}
	}

	/**
	 * 排行分数 = 数值 * CONTROLDIGI + (CONTROLTIME - 当前秒数): 数值相同时先达到的排前面
	 */
	public static final long CONTROLDIGI = 10000000000L;
	/**
	 * CONTROLTIME is below CONTROLDIGI, so for times before CONTROLTIME the time part stays in
	 * 0..CONTROLDIGI-1 and integer division by CONTROLDIGI recovers the value: value 5 at second t
	 * gives 5*10^10 + (4102444800 - t), and dividing yields 5.
	 */
	public static final long CONTROLTIME = 4102444800L;

	/** 有累计排行的活动类型 */
	public static final Set<Integer> cumulativeActivityTypes = new HashSet<Integer>(Arrays.asList(38, 39, 40, 41));

	/** 累计获得类排行(38-41)的 key, 其它类型为空串 */
	public static String getCumulativeRankKey(byte rankType) {
		// The byte is cast to int because a boxed Byte never equals an Integer in the set. Type 39
		// gives "RANK:CUMULATIVE:39", and any other type gives "".
		if (cumulativeActivityTypes.contains((int) rankType)) {
			return "RANK:CUMULATIVE:" + rankType;
		}
		return "";
	}

	private static final Logger log = Logger.getLogger(RankService.class);
	/** 排行榜下发条数 */
	private static final int RANK_SIZE = 50;
	/** 竞技日排行(本服/跨服)的请求类型, 下标 0 为总榜, 1-3 为 DAILY_WICTORY_ARRAY 的段位榜; 第一维为 remark */
	private static final byte[][] DAILY_TYPES = { { 24, 28, 29, 42 }, { 32, 33, 34, 44 } };
	/**
	 * The first index is the remark (live boards) or the page (history boards), and the position
	 * within each row selects the board, as dailyKey shows.
	 */
	private static final byte[][] DAILY_HISTORY_TYPES = { { 25, 30, 31, 43 }, { 35, 36, 37, 45 } };

	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;

	/** 本周(周一开始)的编号, 由 initKey 设置 */
	private volatile int flowerWeek;

	@Override
	public String getRankKeyOfWeeklyFlower() {
		// The suffix is the yyyyww number from getFlowerWeek, so each week writes to a new key and
		// last week's key stays readable until clearLastWeekFlowerRank removes it.
		return "RANK:PLAYER:SPACE:WEEK:FLOWER:" + getFlowerWeek(0);
	}

	@Override
	public String getRankKeyLastWeekOfFlower() {
		return "RANK:PLAYER:SPACE:WEEK:FLOWER:" + getFlowerWeek(-1);
	}

	@Override
	public String getRankInfoKeyOfWeeklyFlower() {
		return "RANK:PLAYER:SPACE:WEEK:FLOWER:INFO:" + getFlowerWeek(0);
	}

	/** 周编号 yyyyww; 本周已变化时重新 initKey */
	private int getFlowerWeek(int offset) {
		// flowerWeek starts at 0, so the first call always runs initKey, and so does the first
		// call after a week boundary.
		if (flowerWeek != weekOf(new Date(), 0)) {
			initKey();
		}
		// Offsets other than 0 are computed fresh from the current date and never stored, so
		// flowerWeek always holds the current week.
		return offset == 0 ? flowerWeek : weekOf(new Date(), offset);
	}

	private static int weekOf(Date date, int offset) {
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.setTime(date);
		calendar.add(Calendar.WEEK_OF_YEAR, offset);
		// getWeekYear is used instead of YEAR so that days at a year boundary counted in week 1
		// take the year of that week. Multiplying by 100 leaves two digits for the week number,
		// which is at most 53.
		return calendar.getWeekYear() * 100 + calendar.get(Calendar.WEEK_OF_YEAR);
	}

	@Override
	public void clearLastWeekFlowerRank() {
		// Removes last week's board and its info hash together, so no orphaned player info
		// remains.
		redisService.delKeys(getRankKeyLastWeekOfFlower(),
				"RANK:PLAYER:SPACE:WEEK:FLOWER:INFO:" + getFlowerWeek(-1));
	}

	@Override
	public void hallForce(WorldPlayer player, byte type) {
		sendRankList(player, type, RANK_HALL_FORCE);
	}

	@Override
	public void hallLevel(WorldPlayer player, byte type) {
		sendRankList(player, type, RANK_HALL_LEVEL);
	}

	@Override
	public void hallPetForce(WorldPlayer player, byte type) {
		sendRankList(player, type, RANK_HALL_PETFORCE);
	}

	@Override
	public void honorWictory(WorldPlayer player, byte type) {
		sendRankList(player, type, RANK_HONOR_WICTORY);
	}

	@Override
	public void honorAchievement(WorldPlayer player, byte type) {
		sendRankList(player, type, RANK_HONOR_ACHIEVEMENT);
	}

	@Override
	public void socialCharm(WorldPlayer player, byte type) {
		sendRankList(player, type, RANK_PLAYER_SPACE_TOTAL_FLOWER);
	}

	@Override
	public void socialDisciples(WorldPlayer player, byte type) {
		sendRankList(player, type, RANK_SOCIAL_DISCIPLES);
	}

	@Override
	public void socialLove(WorldPlayer player, byte type) {
		sendRankList(player, type, RANK_SOCIAL_LOVE);
	}

	@Override
	public void playerSpaceWeek(WorldPlayer player, byte type) {
		sendRankList(player, type, getRankKeyOfWeeklyFlower());
	}

	@Override
	public void playerSpaceTotal(WorldPlayer player, byte page) {
		sendRankList(player, page, RANK_PLAYER_SPACE_TOTAL_FLOWER);
	}

	/**
	 * 下发本服玩家的排行榜: param1 = 排行数值, param2 = 配偶名字
	 */
	private void sendRankList(WorldPlayer player, byte type, String key) {
		RankRows rows = new RankRows();
		int rank = 0;
		// rank is incremented for every tuple, including skipped ones, so a missing player leaves
		// a gap in the numbers instead of moving later players up.
		for (Tuple tuple : getRank(key, 0, RANK_SIZE - 1)) {
			rank++;
			// Members are player ids stored as strings; Integer.parseInt throws on any non-numeric
			// member.
			Player p = ServiceManager.getManager().getPlayerService().getPlayerById(Integer.parseInt(tuple.getElement()));
			if (p == null) {
				continue;
			}
			Player couple = p.getCoupleId() > 0 ? ServiceManager.getManager().getPlayerService().getPlayerById(p.getCoupleId()) : null;
			GuildInfo guildInfo = p.getGuildId() > 0 ? ServiceManager.getManager().getGuildService().getGuild(p.getGuildId()) : null;
			// Guild names are appended outside RankRows.add, but only for players that were not
			// skipped, so the guild list stays aligned with the other columns.
			rows.guildNames.add(guildInfo == null ? "" : guildInfo.getName());
			rows.add(rank, p.getId(), p.getName(), p.getFaceId(), p.getHeadId(), p.getHeadcolour(), p.getSex(), p.getLevel(),
					(byte) p.getVipLevel(), String.valueOf((long) (tuple.getScore() / CONTROLDIGI)), couple == null ? "" : couple.getName());
		}
		player.sendData(rows.toMessage(type));
	}

	/** 排行榜各列(同一下标为同一玩家) */
	private static class RankRows {
		/**
		 * All lists are parallel, and index i in each describes the same ranked player. The lists
		 * are package-visible so that sendActivityRank can read them directly.
		 */
		List<Integer> ranking = new ArrayList<Integer>(), playerIds = new ArrayList<Integer>(), faceIds = new ArrayList<Integer>(),
				headIds = new ArrayList<Integer>(), levels = new ArrayList<Integer>(), headColours = new ArrayList<Integer>();
		List<Byte> sexs = new ArrayList<Byte>(), vipLevels = new ArrayList<Byte>();
		List<String> names = new ArrayList<String>(), guildNames = new ArrayList<String>();
		List<List<String>> params = new ArrayList<List<String>>();

		void add(int rank, int playerId, String name, int faceId, int headId, int headColour, byte sex, int level, byte vipLevel,
				String... values) {
			ranking.add(rank);
			playerIds.add(playerId);
			names.add(name);
			faceIds.add(faceId);
			headIds.add(headId);
			headColours.add(headColour);
			sexs.add(sex);
			levels.add(level);
			vipLevels.add(vipLevel);
			// Extra values fill the params columns by position. The first row creates each column,
			// so every row must pass the same number of values to keep the columns aligned.
			for (int i = 0; i < values.length; i++) {
				if (params.size() <= i) {
					params.add(new ArrayList<String>());
				}
				params.get(i).add(values[i]);
			}
		}

		GetRankRecordOK toMessage(byte type) {
			GetRankRecordOK ok = new GetRankRecordOK();
			ok.setRankType(type);
			// The trend array is all zeros, with one entry per row.
			ok.setTrendRank(new byte[ranking.size()]);
			ok.setRanking(ServiceUtils.getInts(ranking));
			ok.setPlayerId(ServiceUtils.getInts(playerIds));
			ok.setName(ServiceUtils.getStrings(names.toArray()));
			ok.setFaceId(ServiceUtils.getInts(faceIds));
			ok.setHeadId(ServiceUtils.getInts(headIds));
			ok.setHeadColour(ServiceUtils.getInts(headColours));
			ok.setSex(ServiceUtils.getBytes(sexs));
			ok.setLevel(ServiceUtils.getInts(levels));
			ok.setVipLevel(ServiceUtils.getBytes(vipLevels));
			ok.setGuildName(ServiceUtils.getStrings(guildNames.toArray()));
			// There are exactly four param columns. Columns no row filled stay null, and an empty
			// board leaves all four null. A row with more than four values would throw
			// ArrayIndexOutOfBoundsException here.
			String[][] columns = new String[4][];
			for (int i = 0; i < params.size(); i++) {
				columns[i] = ServiceUtils.getStrings(params.get(i).toArray());
			}
			ok.setParam1(columns[0]);
			ok.setParam2(columns[1]);
			ok.setParam3(columns[2]);
			ok.setParam4(columns[3]);
			return ok;
		}
	}

	@Override
	public void addRank(String key, long value, String playerId) {
		// Every write goes through toScore, so readers must divide by CONTROLDIGI to get the plain
		// value back.
		redisService.addSortedSet(key, toScore(value), playerId);
	}

	/** 数值相同时先达到的排前面 */
	private static double toScore(long value) {
		// The current time is in seconds, so the same value reached a second later scores one less
		// and ranks below the earlier one.
		return value * CONTROLDIGI + (CONTROLTIME - System.currentTimeMillis() / 1000);
	}

	@Override
	public void addRank(String key, Map<String, Double> scoreMembers) {
		// Values are truncated with longValue before scoring, and each entry reads the clock
		// separately.
		Map<String, Double> scores = new HashMap<String, Double>();
		for (Map.Entry<String, Double> entry : scoreMembers.entrySet()) {
			scores.put(entry.getKey(), toScore(entry.getValue().longValue()));
		}
		redisService.addSortedSet(key, scores);
	}

	@Override
	public Set<Tuple> getRank(String key, int start, int stop) {
		return redisService.getSortedSet(key, start, stop);
	}

	@Override
	public void deleteRank(String key, String playerId) {
		redisService.delSortedSet(key, playerId);
	}

	@Override
	public int getMemberRank(String key, String playerId) {
		// The result is Redis's 0-based reverse rank (highest score first), which is why callers
		// add 1 to show a place.
		return redisService.getSortedSetRevrank(key, playerId);
	}

	@Override
	public void initKey() {
		flowerWeek = weekOf(new Date(), 0);
	}

	@Override
	public void initData() {
		// Only players currently online are re-ranked. Each player is handled inside its own try,
		// so one failure is logged and the loop continues.
		for (WorldPlayer player : ServiceManager.getManager().getPlayerService().getOnlinePlayer()) {
			try {
				String id = String.valueOf(player.getId());
				addRank(RANK_HALL_FORCE, player.getFighting(), id);
				PlayerPet pet = ServiceManager.getManager().getPlayerPetService().getInUsePet(player.getId());
				if (pet != null) {
					addRank(RANK_HALL_PETFORCE, pet.getFighting(), id);
				}
				Player p = player.getPlayer();
				// Level times 1,000,000 plus points ranks every higher level above any lower one,
				// as long as points stay below 1,000,000: level 3 with 2500 points gives
				// 3,002,500.
				addRank(RANK_HONOR_WICTORY, p.getTournamentLevel() * 1000000L + p.getTournamentIntegral(), id);
				addRank(RANK_HONOR_ACHIEVEMENT, ServiceManager.getManager().getAchievementService().getAchievementNum(player.getId()), id);
				PlayerMentoring mentoring = ServiceManager.getManager().getMentoringService().getPlayerMentoring(player.getId());
				if (mentoring != null) {
					addRank(RANK_SOCIAL_DISCIPLES, mentoring.getMoralityLevel() * 1000000L + mentoring.getMoralityExp(), id);
				}
				PlayerSpace space = ServiceManager.getManager().getPlayerSpaceService().getPlayerSpace(player.getId());
				if (space != null) {
					addRank(RANK_PLAYER_SPACE_TOTAL_FLOWER, space.getCharmNum(), id);
				}
			} catch (Exception e) {
				log.error("initData player " + player.getId(), e);
			}
		}
	}

	@Override
	public void changeScoreType() {
		// 旧数据直接存的魅力值, 换成 数值 * CONTROLDIGI 的分数
		Map<String, Double> scores = new HashMap<String, Double>();
		// The stop index -1 reads the whole set.
		for (Tuple tuple : getRank(RANK_PLAYER_SPACE_TOTAL_FLOWER, 0, -1)) {
			// Only scores below CONTROLDIGI are treated as raw charm values and rescored, e.g. 120
			// becomes 120*10^10 plus the time part. Scores already converted are left alone, so
			// running this again changes nothing.
			if (tuple.getScore() < CONTROLDIGI) {
				scores.put(tuple.getElement(), tuple.getScore());
			}
		}
		if (!scores.isEmpty()) {
			addRank(RANK_PLAYER_SPACE_TOTAL_FLOWER, scores);
		}
	}

	@Override
	public void copyRank(String from, String to, int top) {
		// The target is cleared first, so it ends up holding only the copied entries. The stop
		// index is inclusive, so top 9 copies ten members, and their scores are copied unchanged.
		redisService.delKeys(to);
		Map<String, Double> scores = new HashMap<String, Double>();
		for (Tuple tuple : getRank(from, 0, top)) {
			scores.put(tuple.getElement(), tuple.getScore());
		}
		if (!scores.isEmpty()) {
			redisService.addSortedSet(to, scores);
		}
	}

	@Override
	public void worship(WorldPlayer player, Worship worship) {
		WorshipOK ok = new WorshipOK(worship.getSessionId(), worship.getSerial());
		// Today's start time from DateUtil.getMorning is both the once-a-day stamp on the player
		// and the key of the day's worship record.
		long today = DateUtil.getMorning(new Date()).getTime();
		Player target = ServiceManager.getManager().getPlayerService().getPlayerById(worship.getPlayerId());
		// 每天一次, 不能膜拜自己
		if (target == null || target.getId() == player.getId() || player.getPlayer().getRankWorshipTime() == today) {
			// Result 1 covers all three refusals: unknown target, the player themself, or a
			// worship already made today.
			ok.setResult(1);
			player.sendData(ok);
			return;
		}
		RankWorship rankWorship = getRankWorship();
		// Incrementing, logging and updating happen under a lock on the record instance from
		// getRankWorship.
		synchronized (rankWorship) {
			// Counts are kept per target id: the first worship stores 1, and later ones add 1.
			rankWorship.getRecord().merge(target.getId(), 1, Integer::sum);
			rankWorship.addLog(player.getName(), target.getName());
			updateRankWorship(rankWorship);
		}
		// The day stamp is set only after the record was updated, and saved before the vigor is
		// granted.
		player.getPlayer().setRankWorshipTime(today);
		ServiceManager.getManager().getPlayerService().savePlayerData(player.getPlayer());
		int vigor = ServiceManager.getManager().getOperationParamService().getRankWorshipVigor();
		player.useGoodsUpVigor(vigor);
		ok.setVigor(vigor);
		player.sendData(ok);
	}

	@Override
	public RankWorship getRankWorship(long type) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("curDate", type);
		RankWorship rankWorship = cacheService.getBean(RankWorship.class, params);
		// The first lookup for a day creates an empty record and adds it to the cache.
		if (rankWorship == null) {
			rankWorship = new RankWorship();
			rankWorship.setCurDate(type);
			cacheService.add(rankWorship);
		}
		return rankWorship;
	}

	@Override
	public RankWorship getRankWorship() {
		return getRankWorship(DateUtil.getMorning(new Date()).getTime());
	}

	@Override
	public void updateRankWorship(RankWorship rankWorship) {
		cacheService.update(rankWorship);
	}

	@Override
	public void sendWorshipMail() {
		// 前几天的膜拜: 被膜拜者按次数得铜币, 发完删除
		long today = DateUtil.getMorning(new Date()).getTime();
		int ratio = ServiceManager.getManager().getOperationParamService().getTourWorshipGoldRatio();
		for (RankWorship rankWorship : cacheService.getBeanList(RankWorship.class, Collections.emptyMap())) {
			// Records dated today or later are skipped, so only finished days are paid out.
			if (rankWorship.getCurDate() >= today) {
				continue;
			}
			for (Map.Entry<Integer, Integer> entry : rankWorship.getRecord().entrySet()) {
				if (ratio > 0) {
					// The reward is count times ratio: 3 worships at ratio 10 send "[2,30]".
					ServiceManager.getManager().getMailService().sendMail(entry.getKey(), GameMessageService.getGameMessage("", "RANK_WORSHIP_REWARD"),
							"[2," + entry.getValue() * ratio + "]", OriginType.ITEM_GET_RANK_WORSHIP);
				}
			}
			// The record is deleted even when ratio is 0 or less and no mail was sent.
			delRankWorship(rankWorship);
		}
	}

	@Override
	public void delRankWorship(RankWorship rankWorship) {
		cacheService.delete(rankWorship);
	}

	@Override
	public void socialWictoryDailyList(WorldPlayer player, byte type, byte remark) {
		// remark indexes DAILY_TYPES, so only 0 and 1 are valid values.
		sendDailyWictoryList(player, type, dailyKey(DAILY_TYPES[remark], type, remark, false), false);
	}

	@Override
	public void socialWictoryDailyHistoryList(WorldPlayer player, byte type, byte page) {
		// page takes the remark's role here, choosing the row and also whether the server prefix
		// is added.
		sendDailyWictoryList(player, type, dailyKey(DAILY_HISTORY_TYPES[page], type, page, true), true);
	}

	/** remark 0 为跨服榜, 1 为本服榜(加服务器前缀) */
	private static String dailyKey(byte[] types, byte type, byte remark, boolean history) {
		int index = 0;
		// The search stops at the last slot. With row {24,28,29,42}, type 29 gives index 2 (the
		// MID board), type 24 gives index 0 (the overall board), and an unmatched type ends at
		// index 3 (the HIGH board).
		while (index < types.length - 1 && types[index] != type) {
			index++;
		}
		String key = index == 0 ? RANK_HONOR_DAILY_WICTORY : DAILY_WICTORY_ARRAY[index - 1];
		if (history) {
			// History keys are chosen after the live key: the overall board maps to its own
			// constant, and tier boards map through DAILY_WICTORY_MAP.
			key = index == 0 ? RANK_HONOR_DAILY_WICTORY_HISTORY : DAILY_WICTORY_MAP.get(key);
		}
		// With remark 1 the key gets the configured server id and ":" as a prefix; any other
		// remark uses the bare key.
		return remark == 1 ? Server.config.getServerId() + ":" + key : key;
	}

	/** 竞技榜的玩家可能在别的服, 信息取自竞技玩家信息; param1 积分, param2 服务器, param3 场次, param4 胜场 */
	private void sendDailyWictoryList(WorldPlayer player, byte type, String key, boolean history) {
		Set<Tuple> set = getRank(key, 0, RANK_SIZE - 1);
		List<String> ids = new ArrayList<String>();
		for (Tuple tuple : set) {
			ids.add(tuple.getElement());
		}
		// Player data for every member is fetched in one batch call. Members with no entry in the
		// result are skipped below, still using up a rank number.
		Map<Integer, RankPlayerInfo> infoMap = ServiceManager.getManager().getDailyTournamentService()
				.getPlayerInfoMap(ids.toArray(new String[ids.size()]));
		RankRows rows = new RankRows();
		int rank = 0;
		for (Tuple tuple : set) {
			rank++;
			RankPlayerInfo info = infoMap.get(Integer.parseInt(tuple.getElement()));
			if (info == null) {
				continue;
			}
			rows.add(rank, info.getId(), info.getName(), info.getFaceId(), info.getHeadId(), info.getHeadColour(), info.getSex(),
					info.getLevel(), info.getVipLevel(), String.valueOf((long) (tuple.getScore() / CONTROLDIGI)),
					String.valueOf(info.getServerId()), String.valueOf(history ? info.getHfightNum() : info.getFightNum()),
					String.valueOf(history ? info.getHwinNum() : info.getWinNum()));
		}
		player.sendData(rows.toMessage(type));
	}

	@Override
	public void checkWorship(WorldPlayer player) {
		// 新的一天: 清掉昨天的膜拜标记
		long today = DateUtil.getMorning(new Date()).getTime();
		// A stamp of 0 means no worship has been made; only a stamp from an earlier day is cleared
		// and saved, so a stamp set today stays.
		if (player.getPlayer().getRankWorshipTime() != 0 && player.getPlayer().getRankWorshipTime() < today) {
			player.getPlayer().setRankWorshipTime(0);
			ServiceManager.getManager().getPlayerService().savePlayerData(player.getPlayer());
		}
	}

	@Override
	public void recordRankMessage() {
		// 记下当日战力前十(列表按名次从前到后)
		List<String> top = new ArrayList<String>();
		// Indices 0 to 9 cover ten members.
		for (Tuple tuple : getRank(RANK_HALL_FORCE, 0, 9)) {
			top.add(tuple.getElement());
		}
		Collections.reverse(top);
		// The old list is deleted before pushing, so it is replaced rather than appended to. An
		// empty board leaves the key absent.
		redisService.delKeys(RANK_HALL_FORCE_DAYTOP10);
		if (!top.isEmpty()) {
			redisService.addList(RANK_HALL_FORCE_DAYTOP10, top.toArray(new String[top.size()]));
		}
	}

	@Override
	public String getTrioRankMatchStatueInfoKey(int matchId) {
		return "TRIO:RANK:MATCH:STATUE:" + matchId;
	}

	@Override
	public void sendFireWorkRank(WorldPlayer player) {
		// 烟花数直接累加为分数
		sendActivityRank(player, 1, RANK_FIREWORK, 1);
	}

	@Override
	public void sendPenaltyRank(WorldPlayer player) {
		sendActivityRank(player, 2, RANK_PENALTY, CONTROLDIGI);
	}

	@Override
	public void sendFootballQuizRank(WorldPlayer player) {
		sendActivityRank(player, 3, FootballQuizList.FOOTBALL_QUIZ_SUMMARY_KEY, CONTROLDIGI);
	}

	/** 活动排行(GetFireworkRank 的三种榜): 前 RANK_SIZE 名中本服玩家及自己的名次, 数值 = 分数 / unit */
	private void sendActivityRank(WorldPlayer player, int rankType, String key, long unit) {
		RankRows rows = new RankRows();
		List<Integer> values = new ArrayList<Integer>();
		int rank = 0;
		for (Tuple tuple : getRank(key, 0, RANK_SIZE - 1)) {
			rank++;
			Player p = ServiceManager.getManager().getPlayerService().getPlayerById(Integer.parseInt(tuple.getElement()));
			if (p == null) {
				continue;
			}
			rows.add(rank, p.getId(), p.getName(), p.getFaceId(), p.getHeadId(), p.getHeadcolour(), p.getSex(), p.getLevel(), (byte) p.getVipLevel());
			// Values go into their own list because GetFireworkRankOk has a value column instead
			// of param columns.
			values.add((int) (tuple.getScore() / unit));
		}
		String id = String.valueOf(player.getId());
		GetFireworkRankOk ok = new GetFireworkRankOk();
		ok.setRankType(rankType);
		ok.setRanking(ServiceUtils.getInts(rows.ranking));
		ok.setPlayerId(ServiceUtils.getInts(rows.playerIds));
		ok.setName(ServiceUtils.getStrings(rows.names.toArray()));
		ok.setSex(ServiceUtils.getBytes(rows.sexs));
		ok.setLevel(ServiceUtils.getInts(rows.levels));
		ok.setVipLevel(ServiceUtils.getBytes(rows.vipLevels));
		ok.setValue(ServiceUtils.getInts(values));
		// The player's own place is read even when they are not in the top 50.
		ok.setMyRank(getMemberRank(key, id) + 1);
		// The player's own score is converted with the same unit as the listed values.
		ok.setMyValue((int) (redisService.score(key, id) / unit));
		player.sendData(ok);
	}

	@Override
	public void getCumulativeRankList(WorldPlayer player, byte type) {
		// A type outside 38-41 gives the empty key.
		sendRankList(player, type, getCumulativeRankKey(type));
	}

	@Override
	public void saveCumulativeRankInfo(String hexKey, int fieldInt, int expire) {
		// 跨服榜的玩家信息, 数量取自对应的排行榜(信息 key 去掉 ":INFO")
		Player player = ServiceManager.getManager().getPlayerService().getPlayerById(fieldInt);
		if (player == null) {
			return;
		}
		GuildInfo guildInfo = player.getGuildId() > 0 ? ServiceManager.getManager().getGuildService().getGuild(player.getGuildId()) : null;
		// Removing ":INFO" (5 characters) finds the matching board: "RANK:CUMULATIVE:39:INFO"
		// becomes "RANK:CUMULATIVE:39". A key without that suffix is used as is.
		String rankKey = hexKey.endsWith(":INFO") ? hexKey.substring(0, hexKey.length() - 5) : hexKey;
		// The count is the board score divided by CONTROLDIGI, which drops the time tiebreak.
		int count = (int) (redisService.score(rankKey, String.valueOf(fieldInt)) / CONTROLDIGI);
		CumulativeRankInfo info = CumulativeRankInfo.valueOf(player, guildInfo == null ? "" : guildInfo.getName(), count);
		try {
			// The info is stored as JSON in a hash field named by the player id. A serialization
			// or Redis error is logged and not rethrown.
			redisService.addHash(hexKey, String.valueOf(fieldInt), JsonUtil.getJsonString(info));
		} catch (Exception e) {
			log.error("", e);
		}
	}

	@Override
	public void sendFlowerRankList(WorldPlayer player, byte page) {
		// Only page 47 selects the women's board; every other value shows the men's board.
		sendRankList(player, page, page == 47 ? RANK_FLOWER_WOMAN : RANK_FLOWER_MAN);
	}
}
