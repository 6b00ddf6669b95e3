/*
 * Runs a summer event with two parts, served to clients through the world server: a dated summer
 * activity whose status is pushed to players, and a "wanted monster" bounty in which monster kills
 * in single and team maps add to each player's daily kill progress and to one server-wide score
 * kept in Redis. It also pushes crowdfunding details and its claim log, mails crowdfunding rewards
 * and broadcasts each claim. initActivity parses operation parameters into the static activity and
 * score-reward maps. Scheduled jobs pick one weighted-random monster per type each day into Redis
 * for the current version, reset that version's score, and copy the picks into the static
 * monsterMap that kill checks read. The bounty is ActivityInfo 3032, and its version is the first
 * number in that activity's finish condition.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.activity.GetGrowdfundingLogOk;
import com.privelix.empire.protocol.data.activity.GetGrowdfundingOk;
import com.privelix.empire.protocol.data.activity.GetSummerActivityStatusOk;
import com.privelix.empire.protocol.data.activity.GetWantedMonsterInfoOk;
import com.privelix.empire.protocol.data.chat.ReceiveMessage;
import com.privelix.empire.world.activity.GrowdfundingLog;
import com.privelix.empire.world.activity.PlayerWantedMonsterInfo;
import com.privelix.empire.world.activity.SummerActivity;
import com.privelix.empire.world.activity.SummerActivityConfig;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.Crowdfunding;
import com.privelix.empire.world.bean.Monster;
import com.privelix.empire.world.bean.SingleMap;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.bean.WantedMonster;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.map.MonsterPosition;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IGuaiService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.ISummerActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.ChatService;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component("com.privelix.empire.world.server.service.base.impl.SummerActivityService")
public class SummerActivityService implements ISummerActivityService {

	private Logger logger = Logger.getLogger(SummerActivityService.class);

	/**
	 * Redis holds the shared bounty score, the daily monster picks and their day markers, the
	 * current time under NOW:TIME, and the crowdfunding claim log.
	 */
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MapService")
	private IMapService mapService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.GuaiService")
	private IGuaiService guaiService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
	private IActivitiesInfoService activityInfoService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesLogInfoService")
	private IActivitiesLogInfoService activityLogInfoService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
	private IPlayerRedDotService playerRedDotService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MailService")
	private IMailService mailService;

	/** redis中,记录通缉任务积分的key **/
	private static final String WANTED_SCORE_KEY = "WANTED_SCORE_KEY";
	/** redis中,记录通缉任务积分的field **/
	private static final String WANTED_SCORE_MEMBER_KEY = "WANTED_SCORE_MEMBER";
	/** redis中,记录随机通缉怪物信息的key **/
	private static final String WANTED_MONSTER_KEY = "WANTED_MONSTER";
	/** 通缉怪物状态-关闭(通缉活动未开启) **/
	private static final byte WANTED_MONSTER_STATUS_CLOSE = 1;
	/** 通缉怪物状态-开启(通缉活动开启中) **/
	private static final byte WANTED_MONSTER_STATUS_OPEN = 2;

	/** 抽奖状态-不可抽奖 **/
	public static final byte WANTED_REWARD_STATUS_NONE = 1;
	/** 抽奖状态-可抽奖 **/
	public static final byte WANTED_REWARD_STATUS_FINISH = 2;
	/** 抽奖状态-已抽奖 **/
	public static final byte WANTED_REWARD_STATUS_DRAWED = 3;

	/** 奖励类型1:单次击杀奖励 **/
	public static final byte DRAW_REWARD_TYPE_1 = 1;
	/** 奖励类型2:目标积分奖励 **/
	public static final byte DRAW_REWARD_TYPE_2 = 2;

	/** 暑期活动信息 **/
	private static SummerActivity activity = null;
	/** 暑期活动当前周期怪物信息 **/
	private static Map<Byte, Integer> monsterMap = null;

	/** 通缉奖励信息, key:目标积分值 **/
	private static Map<Integer, List<RewardInfo>> scoreRewardMap = null;

	/**
	 * Raw reward strings keyed by target score, built in the same loop as scoreRewardMap so both
	 * have the same keys; these strings are sent to the client unchanged.
	 */
	private static Map<Integer, String> scoreRewardStrMap = null;

	public static final byte TYPE_0 = 0;
	public static final byte TYPE_1 = 1;

	/**
	 * 初始化暑期活动
	 */
	private void initActivity() {
		// Time here comes from the Redis key NOW:TIME (see getNowDate), not from the local clock.
		Date now = getNowDate();
		// 查询暑期活动参数
		String configStr = operationParamService.getSummerActrivityConfig();
		// 查询暑期通缉目标积分
		String scoreConfigStr = operationParamService.getWanterMonsterScoreConfig();
		// With either config missing, the activity falls back to SummerActivity.valueOf(now), the
		// score-reward maps keep their previous contents, and the early return skips the immediate
		// status check below.
		if (StringUtils.isEmpty(configStr) || StringUtils.isEmpty(scoreConfigStr)) {
			logger.error("暑期活动,系统配置表配置错误!configStr:" + configStr + "\tscoreConfigStr" + scoreConfigStr);
			activity = SummerActivity.valueOf(now);
			return;
		}
		// An IOException in any of the parsing below resets the activity to the now-only fallback;
		// the score maps are replaced only after every entry has parsed, so a failure leaves the
		// old maps in place.
		try {
			// 构建暑期活动信息
			SummerActivityConfig config = JsonUtil.readValue(configStr, SummerActivityConfig.class);
			String prepareDateStr = config.getPrepareDate();
			String startDateStr = config.getStartDate();
			String endDateStr = config.getEndDate();
			Date prepareDate = DateUtil.parse(prepareDateStr, "yyyy-MM-dd HH:mm:ss");
			Date startDate = DateUtil.parse(startDateStr, "yyyy-MM-dd HH:mm:ss");
			Date endDate = DateUtil.parse(endDateStr, "yyyy-MM-dd HH:mm:ss");
			activity = SummerActivity.valueOf(prepareDate, startDate, endDate, now);
			// key-目标积分 value-奖励字符串
			Map<Integer, String> map = JsonUtil.readValue(scoreConfigStr, new TypeReference<Map<Integer, String>>() {
			});
			// Both maps are filled as locals and only then assigned to the static fields, so
			// readers never see a partly filled map.
			Map<Integer, List<RewardInfo>> rewardMap = new HashMap<>(map.size());
			Map<Integer, String> scoreRewardStrMap0 = new HashMap<>(map.size());
			for (Map.Entry<Integer, String> entry : map.entrySet()) {
				Integer targetScore = entry.getKey();
				String rewardStr = entry.getValue();
				scoreRewardStrMap0.put(targetScore, rewardStr);
				List<RewardInfo> rewardInfo = ServiceUtils.getRewardInfo(rewardStr);
				rewardMap.put(targetScore, rewardInfo);
			}
			scoreRewardStrMap = scoreRewardStrMap0;
			// 替换积分奖励
			scoreRewardMap = rewardMap;
		} catch (IOException e) {
			logger.error(e, e);
			activity = SummerActivity.valueOf(now);
		}
		// Runs the minute job's status check at once, so a reload pushes any status change to
		// online players without waiting for the next tick; the IOException path also reaches this
		// call.
		checkAndUpdateSummerActivityStatus();
	}

	@Override
	public void pushActivityStatus(WorldPlayer wPlayer) {
		// Status is computed from the JVM clock here, then sent with the end and start timestamps
		// in the argument order that GetSummerActivityStatusOk.valueOf takes.
		Date now = new Date();
		byte status = activity.getStatus(now);
		int startTimestamp = activity.getStartTimestamp();
		int endTimestamp = activity.getEndTimestamp();
		GetSummerActivityStatusOk ok = GetSummerActivityStatusOk.valueOf(endTimestamp, startTimestamp, status);
		wPlayer.sendData(ok);
	}

	@Override
	public void pushWantedMonsterInfo(WorldPlayer wPlayer) {
		ActivityInfo wantedMonsterActivity = getWantedMonsterActivity();
		Date now = getNowDate();
		boolean inOpen = wantedMonsterActivity != null && wantedMonsterActivity.isInActivity(now);
		byte status = inOpen ? WANTED_MONSTER_STATUS_OPEN : WANTED_MONSTER_STATUS_CLOSE;
		// 通缉怪物配置id
		int targetMonsterNum = monsterMap == null ? 0 : monsterMap.size();
		int[] configIdArr = new int[targetMonsterNum];
		int[] killTimesArr = new int[targetMonsterNum];
		byte[] rewardStatusArr = new byte[targetMonsterNum];
		// 通缉目标积分配置
		int score = 0;
		// Score-target arrays get one slot per configured target even when the bounty is closed;
		// those slots are then left at 0 or null.
		int scoreTargetNum = getTargetScoreRewardInfoMap().size();
		int[] targetScoreArr = new int[scoreTargetNum];
		int[] drawStatusArr = new int[scoreTargetNum];
		String[] rewardStr = new String[scoreTargetNum];
		// Player progress and the shared score are read only while the bounty is open and a
		// monster set is loaded.
		if (inOpen && targetMonsterNum > 0) {
			int playerId = wPlayer.getId();
			Integer version = getWanterMonsterActivityVersion(wantedMonsterActivity);
			score = getTotalScore(version);
			PlayerWantedMonsterInfo playerWantedMonsterInfo = getPlayerWantedMonsterInfo(playerId, wantedMonsterActivity);
			Map<Integer, Integer> killMonsterMap = playerWantedMonsterInfo.getKillMonsterMap();
			Map<Integer, Byte> killRewardMap = playerWantedMonsterInfo.getKillRewardMap();
			int i = 0;
			// The index advances only for monsters that have a cache row, so a skipped config
			// leaves its trailing slot at 0.
			for (Integer configId : monsterMap.values()) {
				WantedMonster wantedMonster = getWantedMonsterById(configId);
				if (wantedMonster == null) {
					logger.error("怪物通缉表不存在!configId:" + configId);
					continue;
				}
				configIdArr[i] = configId;
				killTimesArr[i] = MapUtils.getInteger(killMonsterMap, configId, 0).intValue();
				// A monster the player has not killed today reads as 0 kills and reward status
				// NONE.
				rewardStatusArr[i++] = MapUtils.getByteValue(killRewardMap, configId, WANTED_REWARD_STATUS_NONE);
			}
			// 积分目标
			Map<Integer, Byte> scoreRewardStatusMap0 = playerWantedMonsterInfo.getScoreRewardMap();
			int j = 0;
			// Targets follow HashMap key order, and the same index j fills all three arrays, so
			// they stay aligned for the client.
			for (Integer targetScore : getTargetScoreRewardInfoMap().keySet()) {
				targetScoreArr[j] = targetScore;
				Byte status0 = scoreRewardStatusMap0.get(targetScore);
				// Only DRAWED is taken from stored data; FINISH or NONE is recomputed from the
				// shared score on each push, e.g. score 120 gives FINISH (2) for target 100 and
				// NONE (1) for target 150.
				if (status0 != null && status0 == WANTED_REWARD_STATUS_DRAWED) {
					drawStatusArr[j] = status0;
				} else {
					drawStatusArr[j] = score >= targetScore ? WANTED_REWARD_STATUS_FINISH : WANTED_REWARD_STATUS_NONE;
				}
				rewardStr[j] = StringUtils.defaultString(scoreRewardStrMap.get(targetScore));
				j++;
			}
		}
		GetWantedMonsterInfoOk ok = GetWantedMonsterInfoOk.valueOf(status, configIdArr, killTimesArr, rewardStatusArr, score, targetScoreArr, drawStatusArr, rewardStr);
		wPlayer.sendData(ok);
	}

	/**
	 * Replaces a null map with an empty immutable one, so callers can iterate before initActivity
	 * has succeeded; callers must not write to the result.
	 */
	@Override
	public Map<Integer, List<RewardInfo>> getTargetScoreRewardInfoMap() {
		if (scoreRewardMap == null) {
			scoreRewardMap = Collections.emptyMap();
		}
		return scoreRewardMap;
	}

	@Override
	public boolean isTargetScoreRewardDrawble(ActivityInfo wantedMonsterActivity, PlayerWantedMonsterInfo playerWantedMonsterInfo, int targetScore) {
		Integer version = getWanterMonsterActivityVersion(wantedMonsterActivity);
		Map<Integer, List<RewardInfo>> targetScoreRewardInfoMap = getTargetScoreRewardInfoMap();
		List<RewardInfo> list = targetScoreRewardInfoMap.get(targetScore);
		if (list == null || list.isEmpty()) {
			return false;
		}
		// 奖励是否被抽取过
		Map<Integer, Byte> scoreRewardMap = playerWantedMonsterInfo.getScoreRewardMap();
		Byte status = scoreRewardMap.get(targetScore);
		if (status != null && status == WANTED_REWARD_STATUS_DRAWED) {
			return false;
		}
		return getTotalScore(version) >= targetScore;
	}

	@Override
	public void passSingleMap(WorldPlayer wPlayer, int singleMapId) {
		Date now = getNowDate();
		ActivityInfo wantedMonsterActivity = getWantedMonsterActivity();
		// Kills count only inside the bounty's open window.
		if (wantedMonsterActivity == null || !wantedMonsterActivity.isInActivity(now)) {
			return;
		}
		SingleMap singleMap = mapService.getSingleMap(singleMapId);
		if (singleMap == null) {
			logger.error("单人副本不存在!id:" + singleMapId);
			return;
		}
		List<MonsterPosition> monsterPositions = singleMap.getMonsterPositions();
		// Duplicates are kept, so a monster placed twice in the map counts as two kills.
		List<Integer> monsterIds = new ArrayList<>(monsterPositions.size());
		for (MonsterPosition mp : monsterPositions) {
			monsterIds.add(mp.getMonsterId());
		}
		checkAndUpdateKillRecord(wPlayer, monsterIds, wantedMonsterActivity);
	}

	@Override
	public void passTeamMap(WorldPlayer wPlayer, TeamMap teamMap) {
		Date now = getNowDate();
		ActivityInfo wantedMonsterActivity = getWantedMonsterActivity();
		if (wantedMonsterActivity == null || !wantedMonsterActivity.isInActivity(now)) {
			return;
		}
		// Team map positions are maps, and the monster id is read from their "id" entry.
		List<Map<String, Integer>> monsterPos = teamMap.getMonsterPos();
		List<Integer> monsterIds = new ArrayList<>(monsterPos.size());
		for (Map<String, Integer> map : monsterPos) {
			Integer monsterId = map.get("id");
			monsterIds.add(monsterId);
		}
		checkAndUpdateKillRecord(wPlayer, monsterIds, wantedMonsterActivity);
	}

	/**
	 * 检测并更新杀死记录
	 * 
	 * @param wPlayer
	 * @param monsterIds
	 * @param wantedMonsterActivity
	 */
	private void checkAndUpdateKillRecord(WorldPlayer wPlayer, List<Integer> monsterIds, ActivityInfo wantedMonsterActivity) {
		// The version selects both the Redis score key and the player's progress entry, so
		// progress from an earlier version does not carry over.
		Integer version = getWanterMonsterActivityVersion(wantedMonsterActivity);
		int playerId = wPlayer.getId();
		PlayerWantedMonsterInfo playerWantedMonsterInfo = getPlayerWantedMonsterInfo(playerId, wantedMonsterActivity);
		// 检测击杀次数达标
		Map<Integer, Integer> killMonsterMap = playerWantedMonsterInfo.getKillMonsterMap();
		Map<Integer, Byte> killRewardMap = playerWantedMonsterInfo.getKillRewardMap();
		// Each killed id is checked against every picked wanted monster; an id listed under
		// several picked monsters counts and scores once for each.
		for (Integer monsterId : monsterIds) {
			if (!existsMonster(monsterId)) {
				continue;
			}
			Collection<Integer> wantedMonsterConfigIds = monsterMap.values();
			for (Integer configId : wantedMonsterConfigIds) {
				WantedMonster wantedMonster = getWantedMonsterById(configId);
				if (wantedMonster == null) {
					logger.error("怪物通缉表不存在!configId:" + configId);
					continue;
				}
				List<Integer> monsterIds0 = wantedMonster.getMonsterIds();
				if (!monsterIds0.contains(monsterId)) {
					continue;
				}
				// Per-player lock keyed on ActivitiesLogInfo, so concurrent map clears for the
				// same player cannot lose kill counts or status changes.
				Object lockObject = LockObjectUtil.getLockObject(ActivitiesLogInfo.class, playerId);
				synchronized (lockObject) {
					// With getNeedKillTimes() = 3, the third kill makes the count 3 and sets
					// FINISH; later kills keep raising the count, but a FINISH or DRAWED status is
					// never overwritten.
					int currentKillTimes = MapUtils.getInteger(killMonsterMap, configId, 0) + 1;
					killMonsterMap.put(configId, currentKillTimes);
					Byte status = killRewardMap.get(configId);
					if (currentKillTimes >= wantedMonster.getNeedKillTimes() && (status == null || status != WANTED_REWARD_STATUS_FINISH && status != WANTED_REWARD_STATUS_DRAWED)) {
						killRewardMap.put(configId, WANTED_REWARD_STATUS_FINISH);
					}
				}
				// 增加积分
				incrWantedScore(version, wantedMonster.getAddScore());
			}
		}
		// 更新红点
		checkWantedMonsterActivityRedDot(wPlayer, wantedMonsterActivity, playerWantedMonsterInfo);
		// 更新数据
		updatePlayerWantedMonsterInfo(playerId);
	}

	/**
	 * An id with no monster row is logged and skipped rather than counted.
	 */
	private boolean existsMonster(int monsterId) {
		// 非法的怪物
		Monster monster = guaiService.getGuaiById(monsterId);
		if (monster == null) {
			logger.error("怪物不存在,怪物id:" + monsterId);
			return false;
		}
		return true;
	}

	@Override
	public void playerLogin(WorldPlayer wPlayer) {
		// Status is pushed on every login; the bounty red dot is checked only while the bounty is
		// open.
		pushActivityStatus(wPlayer);
		ActivityInfo wantedMonsterActivity = getWantedMonsterActivity();
		Date now = getNowDate();
		if (wantedMonsterActivity == null || !wantedMonsterActivity.isInActivity(now)) {
			return;
		}
		int playerId = wPlayer.getId();
		PlayerWantedMonsterInfo playerWantedMonsterInfo = getPlayerWantedMonsterInfo(playerId, wantedMonsterActivity);
		// 检测活动红点
		checkWantedMonsterActivityRedDot(wPlayer, wantedMonsterActivity, playerWantedMonsterInfo);
	}

	@Override
	public void incrWantedScore(int version, int score) {
		// The total is kept as the score of a single member under a per-version key, e.g.
		// WANTED_SCORE_KEY:5, so all servers add to one value.
		redisService.incrby(WANTED_SCORE_KEY + ":" + version, score, WANTED_SCORE_MEMBER_KEY);
	}

	@Override
	public int getTotalScore(int version) {
		// The stored value is cast to int and clamped so the result is never below 0.
		int score = (int) redisService.score(WANTED_SCORE_KEY + ":" + version, WANTED_SCORE_MEMBER_KEY);
		return Math.max(0, score);
	}

	@Override
	public void clearWantedScore(int version) {
		// Logs the total before deleting the key, so the value lost by each reset appears in the
		// log.
		logger.info("清除赏金任务积分,当前积分:" + getTotalScore(version));
		redisService.delKeys(WANTED_SCORE_KEY + ":" + version);
	}

	/**
	 * Order matters: the activity config loads first, then today's monsters are picked if none
	 * exist yet, and only then are the picks copied into memory.
	 */
	@Override
	public void reloadConfig() {
		// 暑期活动
		initActivity();
		// 检测并更新活动怪物信息
		checkAndUpdateWantedMonster2Redis();
		// 怪物配置从redis中加载到内存
		loadWantedMonsterFromRedis();
	}

	@Override
	public ActivityInfo getWantedMonsterActivity() {
		Map<Integer, ActivityInfo> activityInfoMap = activityInfoService.getActivitiesInfoMap();
		// Returns null when activity 3032 is not configured; every caller checks for null before
		// use.
		ActivityInfo activityInfo = activityInfoMap.get(3032);
		return activityInfo;
	}

	/**
	 * Takes the first integer, with an optional leading sign, in the finish condition: "v+7" gives
	 * 7, "-3" is clamped to 0, and text without digits gives 0.
	 */
	private Integer getWanterMonsterActivityVersion(ActivityInfo activityInfo) {
		String finishCondition = activityInfo.getFinishCondition();
		Pattern pattern = Pattern.compile("([-|\\+]?\\d+)");
		Matcher matcher = pattern.matcher(finishCondition);
		int versionNum = 0;
		if (matcher.find()) {
			// 负数按0处理
			versionNum = Math.max(0, Integer.parseInt(matcher.group(1)));
		}
		return versionNum;
	}

	/**
	 * Every ten minutes. The marker name is version plus that day's midnight in milliseconds, e.g.
	 * "5:" followed by the morning time, so the first run of each day for a version picks new
	 * monsters and resets the score.
	 */
	@Scheduled(cron = "0 0/10 * * * ?")
	private void checkAndUpdateWantedMonster2Redis() {
		Date now = getNowDate();
		ActivityInfo wantedMonsterActivity = getWantedMonsterActivity();
		if (wantedMonsterActivity == null || !wantedMonsterActivity.isInActivity(now)) {
			// 通缉活动未开启直接跳过检测
			return;
		}
		Integer version = getWanterMonsterActivityVersion(wantedMonsterActivity);
		Date morning = DateUtil.getMorning(now);
		String name = version + ":" + morning.getTime();
		// 检测是否存在该版本的怪物信息
		boolean exists = redisService.existsAndAdd(WantedMonster.class, name);
		// Only the caller that finds no marker writes; if writing fails, the marker is removed so
		// the next run tries again.
		if (!exists) {
			try {
				writeMonsterMap2Redis(version);
			} catch (Exception e) {
				removeName(name);
			}
		}
	}

	private void removeName(String name) {
		redisService.deleteName(WantedMonster.class, new String[] { name });
	}

	@Scheduled(cron = "0 0/1 * * * ?")
	private void checkAndUpdateSummerActivityStatus() {
		if (activity == null) {
			return;
		}
		Date now = getNowDate();
		byte status = activity.getStatus(now);
		// 状态变化,必须更新
		if (activity.getStatus() != status) {
			logger.info("暑期活动状态变化,原状态:" + activity.getStatus() + "\t新状态:" + status);
			activity.setStatus(status);
			ServiceManager manager = ServiceManager.getManager();
			PlayerService playerService = manager.getPlayerService();
			List<WorldPlayer> onlinePlayer = playerService.getOnlinePlayer();
			for (WorldPlayer wPlayer : onlinePlayer) {
				if (wPlayer == null) {
					continue;
				}
				// 推送活动状态
				pushActivityStatus(wPlayer);
			}
		}
	}

	@Scheduled(cron = "0 0/1 * * * ?")
	private void loadWantedMonsterFromRedis() {
		Date now = getNowDate();
		ActivityInfo wantedMonsterActivity = getWantedMonsterActivity();
		if (wantedMonsterActivity == null || !wantedMonsterActivity.isInActivity(now)) {
			return;
		}
		// 获取当前活动初始版本号
		Integer version = getWanterMonsterActivityVersion(wantedMonsterActivity);
		Map<Byte, Integer> monsterMap0 = readMonsterFromRedis(version);
		// An empty result clears monsterMap to an empty map, which stops all kill counting until
		// Redis has picks again.
		if (!monsterMap0.isEmpty()) {
			monsterMap = monsterMap0;
		} else {
			monsterMap = Collections.emptyMap();
			logger.error("暑期活动,怪物信息读取不到!");
		}
	}

	/**
	 * A JSON read failure is logged and an empty map is returned, which the caller treats as no
	 * monsters.
	 */
	private Map<Byte, Integer> readMonsterFromRedis(int version) {
		Map<Byte, Integer> monsterMap = Collections.emptyMap();
		String json = redisService.getValue(WANTED_MONSTER_KEY + ":" + version);
		try {
			monsterMap = JsonUtil.readValue(json, new TypeReference<Map<Byte, Integer>>() {
			});
		} catch (IOException e) {
			logger.error("暑期活动,从redis读取怪物信息失败!", e);
		}
		return monsterMap;
	}

	@Override
	public void writeMonsterMap2Redis(int version) throws Exception {
		Map<Byte, Integer> wantedMonsterMap = getWantedMonsterMap();
		try {
			String json = JsonUtil.getJsonString(wantedMonsterMap);
			redisService.setVal(WANTED_MONSTER_KEY + ":" + version, json);
			monsterMap = wantedMonsterMap;
			// 清除积分
			clearWantedScore(version);
		} catch (JsonProcessingException e) {
			logger.error("暑期活动,保存怪物信息到redis失败!", e);
			throw e;
		}
	}

	@Override
	public Map<Byte, Integer> getWantedMonsterMap() {
		// key-玩法类型 value-怪物配置id
		Map<Byte, Integer> monsterMap = new HashMap<Byte, Integer>(4);
		List<WantedMonster> allWantedMonster = getAllWantedMonster();
		for (WantedMonster wantedMonster : allWantedMonster) {
			byte mainType = wantedMonster.getMainType();
			// getAll lists every monster and several share a type, so a type already picked is
			// skipped.
			if (monsterMap.containsKey(mainType)) {
				continue;
			}
			List<WantedMonster> wantedMonsterByType = getWantedMonsterByType(mainType);
			int totalWeight = 0;
			for (WantedMonster wantedMonster0 : wantedMonsterByType) {
				totalWeight += wantedMonster0.getWeight();
			}
			// 随机一个权重值
			int randomNum = ServiceUtils.getRandomNum(0, totalWeight);
			for (WantedMonster wantedMonster0 : wantedMonsterByType) {
				randomNum -= wantedMonster0.getWeight();
				if (randomNum < 0) {
					// 命中权重
					monsterMap.put(mainType, wantedMonster0.getId());
					break;
				}
			}
		}
		return monsterMap;
	}

	@Override
	public WantedMonster getWantedMonsterById(int configId) {
		WantedMonster bean = null;
		try {
			bean = cacheService.getBean(WantedMonster.class, configId);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return bean;
	}

	/**
	 * Returns an empty list on failure, so a failed lookup means no monster for that type.
	 */
	private List<WantedMonster> getWantedMonsterByType(byte mainType) {
		Map<String, Object> paramsMap = new HashMap<String, Object>(2);
		paramsMap.put("mainType", mainType);
		List<WantedMonster> beanList = Collections.emptyList();
		try {
			beanList = cacheService.getBeanList(WantedMonster.class, paramsMap);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return beanList;
	}

	/**
	 * An empty list on failure means no picks at all for that run.
	 */
	private List<WantedMonster> getAllWantedMonster() {
		List<WantedMonster> allWantedMonster = Collections.emptyList();
		try {
			allWantedMonster = cacheService.getAll(WantedMonster.class);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return allWantedMonster;
	}

	@Override
	public PlayerWantedMonsterInfo getPlayerWantedMonsterInfo(int playerId, ActivityInfo activityInfo) {
		ActivitiesLogInfo activityLogInfo = activityLogInfoService.getActivityLogInfoById(playerId);
		Integer version = getWanterMonsterActivityVersion(activityInfo);
		Map<Integer, PlayerWantedMonsterInfo> wantedMonsterMap = activityLogInfo.getWantedMonsterMap();
		PlayerWantedMonsterInfo playerWantedMonsterInfo = wantedMonsterMap.get(version);
		if (playerWantedMonsterInfo == null) {
			playerWantedMonsterInfo = new PlayerWantedMonsterInfo();
			wantedMonsterMap.put(version, playerWantedMonsterInfo);
			activityLogInfoService.updateActivityLogInfo(activityLogInfo);
		}
		Date refreshDate = playerWantedMonsterInfo.getRefreshDate();
		Date now = getNowDate();
		if (refreshDate == null || !DateUtil.isSameDayNew(now, refreshDate)) {
			playerWantedMonsterInfo.setRefreshDate(now);
			playerWantedMonsterInfo.getKillMonsterMap().clear();
			playerWantedMonsterInfo.getKillRewardMap().clear();
			playerWantedMonsterInfo.getScoreRewardMap().clear();
			activityLogInfoService.updateActivityLogInfo(activityLogInfo);
		}
		return playerWantedMonsterInfo;
	}

	@Override
	public void updatePlayerWantedMonsterInfo(int playerId) {
		ActivitiesLogInfo activityLogInfo = activityLogInfoService.getActivityLogInfoById(playerId);
		activityLogInfoService.updateActivityLogInfo(activityLogInfo);
	}

	@Override
	public void return2MainCity(WorldPlayer wPlayer) {
		// 推送暑期活动状态
		pushActivityStatus(wPlayer);
	}

	@Override
	public void checkWantedMonsterActivityRedDot(WorldPlayer wPlayer, ActivityInfo wantedMonsterActivity, PlayerWantedMonsterInfo playerWantedMonsterInfo) {
		boolean show = false;
		Map<Integer, Byte> killRewardMap = playerWantedMonsterInfo.getKillRewardMap();
		for (Byte status : killRewardMap.values()) {
			if (status == null) {
				continue;
			}
			if (status == WANTED_REWARD_STATUS_FINISH) {
				show = true;
				break;
			}
		}
		if (!show) {
			Set<Integer> keySet = getTargetScoreRewardInfoMap().keySet();
			for (Integer targetScore : keySet) {
				if (isTargetScoreRewardDrawble(wantedMonsterActivity, playerWantedMonsterInfo, targetScore)) {
					// 可以抽奖了
					show = true;
					break;
				}
			}
		}
		if (show) {
			playerRedDotService.addActivityRedDot(wPlayer, 3032);
		} else {
			playerRedDotService.removeRedDotForActivity(wPlayer, 3032);
		}
	}

	private Date getNowDate() {
		int curretnTimestamp = redisService.getInt("NOW:TIME");
		// NOW:TIME holds seconds; multiplying by 1000L keeps the math in long, since 1,700,000,000
		// × 1000 would overflow an int.
		return new Date(curretnTimestamp * 1000L);
	}

	/** redis里面记录众筹奖励缓存KEY **/
	private static final String GROWDFUNDING_LOG_KEY = "GROWDFUNDING_LOG_KEY";

	@Override
	public void pushGrowdfundingInfo(WorldPlayer wPlayer, int[] configIdArr, int[] currentArr, int[] verifyKeyArr, int[] joinArr) {
		// The caller's arrays are parallel to configIdArr; a config id with no row leaves its
		// slots at 0 or null, and defaultNum is 1 for each id that is found.
		int size = configIdArr.length;
		int[] targetArr = new int[size];
		byte[] joinTypeArr = new byte[size];
		String[] costItemArr = new String[size];
		String[] joinGainArr = new String[size];
		String[] randomGainArr = new String[size];
		int[] defaultNumArr = new int[size];
		for (int i = 0; i < size; i++) {
			int configId = configIdArr[i];
			Crowdfunding crowdfunding = getCrowdfundingById(configId);
			if (crowdfunding == null) {
				logger.error("众筹配置表不存在!configId:" + configId);
				continue;
			}
			joinTypeArr[i] = crowdfunding.getJoinLimit();
			costItemArr[i] = crowdfunding.getPrice();
			// Join and random rewards are chosen by the player's sex and sent as reward strings.
			joinGainArr[i] = ServiceUtils.getRewardInfoStr(crowdfunding.getJoinRewardBySex(wPlayer.getSex()));
			randomGainArr[i] = ServiceUtils.getRewardInfoStr(crowdfunding.getRandomRewardBySex(wPlayer.getSex()));
			targetArr[i] = crowdfunding.getTarget();
			defaultNumArr[i] = 1;
		}
		GetGrowdfundingOk ok = GetGrowdfundingOk.valueOf(configIdArr, verifyKeyArr, targetArr, currentArr, joinArr, joinTypeArr, costItemArr, joinGainArr, randomGainArr, defaultNumArr);
		wPlayer.sendData(ok);
	}

	@Override
	public void pushGrowdfundingLog(WorldPlayer wPlayer) {
		// Reads the whole list (range 0 to -1); empty or unparseable entries are skipped, and
		// names and timestamps are added together so their indexes stay aligned.
		List<String> list = redisService.getList(GROWDFUNDING_LOG_KEY, 0L, -1L);
		int size = list.size();
		List<String> nameList = new ArrayList<String>(size);
		List<Integer> timestampList = new ArrayList<Integer>(size);
		for (String json : list) {
			try {
				if (StringUtils.isEmpty(json)) {
					logger.error("众筹奖励记录为空!");
					continue;
				}
				GrowdfundingLog log = JsonUtil.readValue(json, GrowdfundingLog.class);
				nameList.add(log.getName());
				timestampList.add(log.getTimestamp());
			} catch (IOException e) {
				logger.error(e, e);
			}
		}
		String[] playerName = ServiceUtils.getStrings(nameList.toArray());
		int[] timestamp = ServiceUtils.getInts(timestampList);
		GetGrowdfundingLogOk logs = GetGrowdfundingLogOk.valueOf(playerName, timestamp);
		wPlayer.sendData(logs);
	}

	@Override
	public void sendGrowdfundingReward(WorldPlayer wPlayer, int configId) {
		Crowdfunding crowdfunding = getCrowdfundingById(configId);
		if (crowdfunding == null) {
			logger.error("众筹活动,发送随机奖励失败!configId:" + configId);
			return;
		}
		// The mailed attachment is the random reward for the player's sex, with theme and content
		// taken from the player's language.
		String attachments = ServiceUtils.getRewardInfoStr(crowdfunding.getRandomRewardBySex(wPlayer.getSex()));
		int playerId = wPlayer.getId();
		String language = wPlayer.getLanguage();
		String theme = GameMessageService.getGameMessage(language, "GROWDFUNDING_THEME");
		String content = GameMessageService.getGameMessage(language, "GROWDFUNDING_CONTENT");
		mailService.sendMail(playerId, content, theme, attachments, 126008);
		String name = wPlayer.getName();
		Date now = new Date();
		// The log timestamp is in seconds from the JVM clock, not from NOW:TIME.
		int timestamp = (int) (now.getTime() / 1000L);
		GrowdfundingLog log = GrowdfundingLog.valueOf(name, timestamp);
		// A JSON failure skips both the list write and the range call, but the mail above and the
		// broadcast below still go out.
		try {
			redisService.addList(GROWDFUNDING_LOG_KEY, JsonUtil.getJsonString(log));
			redisService.deleteList(GROWDFUNDING_LOG_KEY, 0, 199);
		} catch (JsonProcessingException e) {
			logger.error(e, e);
		}
		// 广播
		String boardcast = GameMessageService.getGameMessage("", "GROWDFUNDING_BOARDCAST");
		boardcast = boardcast.replace("{0}", wPlayer.getName());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		int minite = calendar.get(Calendar.MINUTE);
		boardcast = boardcast.replace("{1}", String.valueOf(year));
		boardcast = boardcast.replace("{2}", String.valueOf(month));
		boardcast = boardcast.replace("{3}", String.valueOf(dayOfMonth));
		boardcast = boardcast.replace("{4}", String.valueOf(hourOfDay));
		boardcast = boardcast.replace("{5}", String.valueOf(minite));
		sendBoardcast(boardcast);
	}

	private void sendBoardcast(String gameMsg) {
		// Sends the same text twice: as a system chat message on channel 6 with the
		// SYSNAME_MESSAGE sender, and through the chat service's sendGMZSBroad.
		ServiceManager manager = ServiceManager.getManager();
		ChatService chatService = manager.getChatService();
		ReceiveMessage receiveMessage = new ReceiveMessage();
		receiveMessage.setTime(chatService.getTime());
		receiveMessage.setChannel((byte) 6);
		receiveMessage.setSendName(GameMessageService.getGameMessage("", "SYSNAME_MESSAGE"));
		receiveMessage.setChatType((byte) 0);
		receiveMessage.setChatSubType((byte) 2);
		receiveMessage.setMessage(gameMsg);
		receiveMessage.setReveName("");
		ServiceManager.getManager().getChatSkeleton().send(receiveMessage); // 自定义频道进行广播播放
		chatService.sendGMZSBroad(gameMsg); // 中央广播
	}

	@Override
	public List<Crowdfunding> getAllCrowdfunding() {
		List<Crowdfunding> all = null;
		try {
			all = cacheService.getAll(Crowdfunding.class);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return all;
	}

	@Override
	public Crowdfunding getCrowdfundingById(int configId) {
		Crowdfunding bean = null;
		try {
			bean = cacheService.getBean(Crowdfunding.class, configId);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return bean;
	}

}
