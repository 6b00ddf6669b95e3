/*
 * Keeps the open game activities in memory and tracks each player's progress on them.
 * initActivityInfos scans every cached ActivityInfo and publishes three things: the open list, a
 * type map of channel-free activities, and a shared list message. It then rebuilds the weekday
 * copy-bonus maps. The GM add, update and delete calls run it again after changing the cache.
 * Per-player lookups filter the open list by the player's channel. activityInfoCheckMain feeds
 * values into progress, which advances a record's count, flips reached tiers in its status list
 * from -1 to 0, saves the log bean and adds a red dot. Rank rewards read Redis sorted sets using
 * tier ranges from finishCondition and mail each tier's itemFormula entry.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.db.page.PageList;
import com.privelix.empire.protocol.data.activity.GetActivityListInfoOK;
import com.privelix.empire.protocol.data.activity.CrossUpdateQuiz;
import com.privelix.empire.protocol.data.activity.GetActivityInfoOK;
import com.privelix.empire.protocol.data.activity.GetLuckActivityInfoOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.activity.FootballQuiz;
import com.privelix.empire.world.activity.FootballQuizList;
import com.privelix.empire.world.activity.SimpleFootballQuiz;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.ChristmasGiftLotteryConfig;
import com.privelix.empire.world.bean.DailyDiscountConfig;
import com.privelix.empire.world.bean.FootballTeam;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.bean.PlayerActivityTask;
import com.privelix.empire.world.bean.PlayerActivitiesTaskInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.common.converter.SingleProperty;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.redis.service.base.IRedisService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

/**
 * Each of the three volatile fields is replaced by a fully built object rather than edited, so a
 * reader of one field sees a complete snapshot. The two static weekday maps are instead updated in
 * place, so holders of them see new values. REACH_TYPES, TIMES_TYPES and SKIP_TYPES decide how
 * progress and activityInfoCheckMain treat a type; a type in none of them adds its value to count.
 */
@Service("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
public class ActivitiesInfoService implements IActivitiesInfoService {
	/** 星期几 -> 精英副本加成, 由活动配置载入 */
	public static final Map<Integer, Integer> dayOfWeek4EliteCopyMap = new ConcurrentHashMap<Integer, Integer>();
	/** 星期几 -> 组队副本加成 */
	public static final Map<Integer, Integer> dayOfWeek4TeamCopyMap = new ConcurrentHashMap<Integer, Integer>();
	/** 进度取所达数值 (等级、星级、楼层、在线分钟、回归天数) 的活动类型, 其余类型累加数值 */
	private static final Set<Integer> REACH_TYPES = new HashSet<Integer>(Arrays.asList(18, 19, 261, 262, 265, 3034, 5003, 5009, 5016, 6003, 6004));
	/** 每次检测记一次 (传入的数值不是数量) 的活动类型 */
	private static final Set<Integer> TIMES_TYPES = new HashSet<Integer>(Arrays.asList(3035, 5018));
	/** 记录另有含义、由各自的处理逻辑维护的活动类型 */
	private static final Set<Integer> SKIP_TYPES = new HashSet<Integer>(Arrays.asList(7, 24, 27, 2002, 2003, 2004, 2005, 3008, 3009, 3010, 3024, 3033, 3051, 5000, 5014, 5019));
	/** 物品兑换活动类型 */
	private static final List<Integer> EXCHANGE_TYPES = Arrays.asList(3011, 2011, 3038);
	/** 累计充值/消费排行活动类型 -> 排行 key */
	private static final Map<Integer, String> CUMULATIVE_RANK_KEYS = new HashMap<Integer, String>();
	static {
		// Types missing from this map fall back to RankService.getCumulativeRankKey in
		// sendCumulativeRankReward.
		CUMULATIVE_RANK_KEYS.put(3045, RankService.RANK_PURCHASE_LOCAL);
		CUMULATIVE_RANK_KEYS.put(3046, RankService.RANK_PURCHASE_CROSS);
		CUMULATIVE_RANK_KEYS.put(3047, RankService.RANK_CONSUME_LOCAL);
		CUMULATIVE_RANK_KEYS.put(3048, RankService.RANK_CONSUME_CROSS);
	}
	/** 结婚优惠活动类型 */
	private static final int MARRY_DISCOUNT_TYPE = 3043;
	/** 阵营战市场排行活动类型 (名次档与奖励) */
	private static final int MARRIAGE_FIGHT_TYPE = 3044;
	/** 宠物抽奖概率加成活动类型 */
	private static final int PET_LOTTERY_RATE_TYPE = 3030;
	/** 装备十连抽保底活动类型 */
	private static final int EQUIP_LOTTERY_PURPLE_TYPE = 3031;
	/** 特殊活动配置的 redis hash (字段为服务器ID) */
	private static final String SPECIAL_ACTIVITY_CONFIG = "SPECIAL_ACTIVITY_CONFIG";
	/** 开启中的活动 (initActivityInfos 每分钟刷新) */
	private volatile List<ActivityInfo> openActivities = new ArrayList<ActivityInfo>();
	/** 开启中且不限渠道的活动: 活动类型 -> 活动 */
	private volatile Map<Integer, ActivityInfo> activitiesInfoMap = new ConcurrentHashMap<Integer, ActivityInfo>();
	/** 活动列表 (所有玩家共用, 使用时 clone) */
	private volatile GetActivityListInfoOK activityListInfoOK = new GetActivityListInfoOK();

	/**
	 * Every ActivityInfo, config and task read or write here goes through this cache; getAll gives
	 * the full bean list that initActivityInfos and initActivityConfig scan.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	/**
	 * Holds the rank sorted sets, the football quiz user set and the special-config hash used
	 * below.
	 */
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;

	/**
	 * A blank list on either side means every channel, so it overlaps anything. Otherwise the
	 * result is true when any comma entry of b is also an entry of a. Example: a "1,2", b "2,3"
	 * gives true; a "1", b "3" gives false. Entries are compared exactly, so a space after a comma
	 * stops a match.
	 */
	private static boolean channelsOverlap(String a, String b) {
		if (StringUtils.isBlank(a) || StringUtils.isBlank(b)) {
			return true;
		}
		List<String> list = Arrays.asList(a.split(","));
		for (String channel : b.split(",")) {
			if (list.contains(channel)) {
				return true;
			}
		}
		return false;
	}

	/** GM 传来的活动字段 (id 为已有活动时修改, 否则新建) */
	private ActivityInfo applyJson(JSONObject json) throws Exception {
		// An id with no cached bean falls through to a fresh bean, so an update JSON with an
		// unknown id builds a new ActivityInfo; the id key itself is never copied.
		ActivityInfo info = json.has("id") ? getActivityInfoById(json.getInt("id")) : null;
		if (info == null) {
			info = new ActivityInfo();
		}
		for (Object key : json.keySet()) {
			String name = key.toString();
			// Keys that are not writable bean properties are skipped instead of failing the whole
			// update.
			if ("id".equals(name) || !PropertyUtils.isWriteable(info, name)) {
				continue;
			}
			Object value = json.get(name);
			// Date properties are parsed from their text with DateUtil.parse; every other value is
			// left to BeanUtils conversion.
			if (PropertyUtils.getPropertyType(info, name) == Date.class) {
				value = DateUtil.parse(value.toString());
			}
			BeanUtils.setProperty(info, name, value);
		}
		return info;
	}

	/** 活动各档条件 "a:N,b:M" -> {N, M} (不是数字的取 0, "X_Y" 取 X) */
	private static List<int[]> parseConditions(ActivityInfo info) {
		// Example: ["num:100,rate:50","num:200_1,rate:x"] gives {100,50} and {200,0}.
		List<int[]> list = new ArrayList<int[]>();
		String condition = StringUtils.trimToEmpty(info.getFinishCondition());
		// Anything that is not a JSON array, including null or blank, gives an empty list, which
		// callers read as having no tiers.
		if (!condition.startsWith("[")) {
			return list;
		}
		JSONArray conditions = JSONArray.fromObject(condition);
		for (int i = 0; i < conditions.size(); i++) {
			// Only the first two comma params of each tier are read; extra params are ignored.
			String[] params = conditions.getString(i).split(",");
			list.add(new int[] { conditionValue(params, 0), conditionValue(params, 1) });
		}
		return list;
	}

	private static int conditionValue(String[] params, int index) {
		// Takes the text after the first ':' of the param, cuts it at the first '_' and trims it.
		// A missing param or one without ':' gives an empty value.
		String value = index < params.length && params[index].contains(":") ? params[index].split(":")[1].split("_")[0].trim() : "";
		// isNumeric rejects signs, so a negative value such as "num:-5" is read as 0.
		return !value.isEmpty() && StringUtils.isNumeric(value) ? Integer.parseInt(value) : 0;
	}

	/** 定制礼包记录的今天此前在线秒数 (store 中 onlineDay 不是今天时从 0 计) */
	private static int onlineToday(PlayerActivityInfo record) {
		// Map.put returns the previous onlineDay, so one call both stamps today and detects a day
		// change. On the first call of a new day, or with no stored day, count resets to 0. This
		// changes the record even when the caller only reads.
		String today = new SimpleDateFormat("MM-dd").format(new Date());
		if (!today.equals(record.getStore().put("onlineDay", today))) {
			record.setCount(0);
		}
		return record.getCount();
	}

	/** 按活动类型更新进度, 达到的档由 -1 变 0; 有变化时返回 true */
	private boolean progress(WorldPlayer player, ActivityInfo info, PlayerActivityInfo record, int value, Object[] paramInfo) {
		int type = info.getActivityType();
		List<Integer> status = record.getStatus(), nums = record.getNums();
		boolean changed = false;
		if (type == 3041) {
			// 充值返利: count 为最近充值时间 (epoch 秒), day 为那天的充值数; 跨天先以邮件返利
			if (record.getCount() != 0 && !DateUtil.isSameDayNew(new Date(record.getCount() * 1000L), new Date())) {
				// The stored day's total is mailed first; sendRechargeRebateByMail also resets day
				// and count to 0, so today's value below starts a fresh total.
				sendRechargeRebateByMail(info, player);
				changed = true;
			}
			if (value > 0) {
				record.setDay(record.getDay() + value);
				// count is rewritten to now on every positive value, so the next call compares the
				// day against the latest recharge.
				record.setCount((int) (System.currentTimeMillis() / 1000));
				changed = true;
			}
			// This type returns before the tier loop, so its status list is never changed here.
			return changed;
		}
		if (type == 5006) {
			// 砸金蛋: 每充满第一档 num 得一次砸蛋次数 (day_num[活动ID]), 余数留在 count
			List<int[]> conditions = parseConditions(info);
			// per falls back to 1 when there is no first tier or its num is not positive, which
			// also keeps the division below off zero.
			int per = conditions.isEmpty() || conditions.get(0)[0] <= 0 ? 1 : conditions.get(0)[0];
			if (value <= 0) {
				return false;
			}
			// Example: per 100, stored count 30, value 250 gives total 280; the smash count grows
			// by 2 and 80 is kept in count.
			int total = record.getCount() + value;
			record.getDay_num().merge(info.getId(), total / per, Integer::sum);
			record.setCount(total % per);
			return true;
		}
		if (type == 3025) {
			// 新手红包: 创建角色后第 i 天的消费计入 day_num[i], 达到第 i 档 num 时该天可领
			int day = DateUtil.differentDays(player.getPlayer().getCreateTime(), new Date());
			// A non-positive value, or a day outside the status list, returns with nothing
			// changed.
			if (value <= 0 || day < 0 || day >= status.size()) {
				return false;
			}
			// merge returns that day's new total, which is checked against that day's tier num.
			// Days beyond the parsed conditions need only 1. Example: tier num 50, spent 20 then
			// 35 gives 55, so the day opens on the second call.
			int spent = record.getDay_num().merge(day, value, Integer::sum);
			List<int[]> conditions = parseConditions(info);
			if (status.get(day) == -1 && spent >= (day < conditions.size() ? conditions.get(day)[0] : 1)) {
				status.set(day, 0);
			}
			// Returns true even when no tier flipped, because day_num changed and has to be saved.
			return true;
		}
		// Applies only when the caller passes a Long time in paramInfo[0] that is not today and
		// the record holds progress. Then count and every status reset to -1 before the new value
		// is added below, so the tiers are earned again from zero.
		if (type == 300 && paramInfo != null && paramInfo.length > 0 && paramInfo[0] instanceof Long
				&& !DateUtil.isSameDay(new Date((Long) paramInfo[0]), new Date()) && (record.getCount() != 0 || status.contains(0) || status.contains(1))) {
			// 每日充值: 上次充值不在今天时从头计
			record.setCount(0);
			Collections.fill(status, -1);
			changed = true;
		}
		if (type == 5016) {
			// The value passed in is replaced by the days since the return date plus one, so the
			// return day itself counts as 1. Because 5016 is a reach type, count keeps the larger
			// of this and the stored value.
			value = DateUtil.differentDays(player.getPlayer().getUserBackDate(), new Date()) + 1;
		}
		// Reach types keep the maximum seen; for example, stored 30 and value 25 stays 30. Times
		// types add 1 per call whatever the value is. All other types add the value, with
		// negatives treated as 0.
		int count = REACH_TYPES.contains(type) ? Math.max(record.getCount(), value)
				: record.getCount() + (TIMES_TYPES.contains(type) ? 1 : Math.max(value, 0));
		// The first-recharge time is stored once, as epoch milliseconds in text, on the first
		// positive value.
		if (type == 3015 && value > 0 && StringUtils.isEmpty(record.getLastLoadTime())) {
			// 首充红包: 记下首次充值时间, 第 i 档在首充后第 i 天可领
			record.setLastLoadTime(String.valueOf(System.currentTimeMillis()));
		}
		// days stays -1 for every other type and for 3015 records without a first-recharge time,
		// so no 3015 tier opens before the first positive value.
		int days = type == 3015 && StringUtils.isNotEmpty(record.getLastLoadTime())
				? DateUtil.differentDays(new Date(Long.parseLong(record.getLastLoadTime())), new Date()) : -1;
		// Only a real change to count marks the record as changed.
		if (count != record.getCount()) {
			record.setCount(count);
			changed = true;
		}
		// The loop stops at the shorter of status and nums. Tiers that are no longer -1 are left
		// alone, so a tier already at 0, or set to 1 by checkAndSendNoviceRedPacketReward, is not
		// reset.
		for (int i = 0; i < status.size() && i < nums.size(); i++) {
			// For 3015, tier i opens once i days have passed since the first recharge, and tier 0
			// opens on the same day. For other types, count must be positive and at least the
			// tier's num; for example, nums [10,50] with count 30 opens only tier 0.
			if (status.get(i) == -1 && (type == 3015 ? i <= days : count > 0 && count >= nums.get(i))) {
				status.set(i, 0);
				changed = true;
			}
		}
		return changed;
	}

	/** 排行奖励: finishCondition 各档 "rank:N" (到第 N 名) 或 "rank:a-b", itemFormula 同序为各档奖励; 本服玩家以邮件领取 */
	private void sendRankReward(ActivityInfo info, String rankKey, int origin) {
		// Both fields must be JSON arrays, otherwise nothing is sent.
		if (info == null || !StringUtils.trimToEmpty(info.getFinishCondition()).startsWith("[") || !StringUtils.trimToEmpty(info.getItemFormula()).startsWith("[")) {
			return;
		}
		JSONArray conditions = JSONArray.fromObject(info.getFinishCondition());
		JSONArray rewards = JSONArray.fromObject(info.getItemFormula());
		// from holds the first rank of the current tier and carries over between tiers.
		int from = 1;
		for (int i = 0; i < conditions.size() && i < rewards.size(); i++) {
			// Reads the text after ':' in the first comma param and splits it on '-'. "rank:3"
			// runs from the previous tier's end plus one through 3, while "rank:4-10" sets both
			// ends. Example: ["rank:1","rank:2-3","rank:10"] gives ranks 1, 2-3 and 4-10.
			String[] range = conditions.getString(i).split(",")[0].split(":")[1].trim().split("-");
			from = range.length > 1 ? Integer.parseInt(range[0].trim()) : from;
			int to = Integer.parseInt(range[range.length - 1].trim());
			// Ranks are turned into zero-based indexes before the range is read from the sorted
			// set.
			for (Tuple tuple : redisService.getSortedSet(rankKey, from - 1, to - 1)) {
				// Each set element is read as a player id; ids with no player are skipped without
				// a mail.
				Player player = ServiceManager.getManager().getPlayerService().getPlayerById(Integer.parseInt(tuple.getElement()));
				if (player != null) {
					sendMail(player, rewards.getString(i), info, origin);
				}
			}
			// After a "rank:a-b" tier, a following single-number tier starts right after b.
			from = to + 1;
		}
	}

	/** 系统邮件: 标题、内容取活动的邮件标题与内容 */
	private void sendMail(Player player, String attachments, ActivityInfo info, int origin) {
		Mail mail = new Mail();
		mail.setSendId(0);
		mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
		mail.setStatus(0);
		mail.setPlayerId(player.getId());
		// Double quotes left over from the JSON text are removed from the attachment string before
		// it is stored.
		mail.setAttachments(attachments.replace("\"", ""));
		mail.setOrigin(origin);
		mail.setSendTime(new Date());
		// The theme falls back to the localised SYS_MAIL text, and the content falls back to the
		// activity title or empty, when the activity has no mail title or contents.
		mail.setTheme(StringUtils.defaultIfEmpty(info.getMailTitle(), GameMessageService.getGameMessage(player.getLanguage(), "SYS_MAIL")));
		mail.setContent(StringUtils.defaultIfEmpty(info.getMailContents(), StringUtils.defaultString(info.getTitle())));
		ServiceManager.getManager().getMailService().sendMail(mail);
	}

	@Override
	public void initActivityInfos() {
		// 状态为1且在活动时间内的活动, 按活动类型
		Date now = new Date();
		// Built in locals and assigned at the end, so readers of the fields never see a
		// half-filled list or map.
		Map<Integer, ActivityInfo> open = new ConcurrentHashMap<Integer, ActivityInfo>();
		List<ActivityInfo> listed = new ArrayList<ActivityInfo>();
		for (ActivityInfo info : getAllActivityInfo()) {
			if (info.getStatus() == 1 && info.isInActivity(now)) {
				listed.add(info);
				// Channel-limited activities go into the list but not into the type map, so that
				// map only answers for activities open to every channel. When two channel-free
				// open activities share a type, the later one in cache order wins.
				if (StringUtils.isBlank(info.getChannels())) {
					open.put(info.getActivityType(), info);
				}
			}
		}
		// The message holds arrays that run parallel to listed. T and param1 are zero-filled and
		// param2 is null-filled, each the same length, and sendPlayerList copies them unchanged.
		GetActivityListInfoOK ok = new GetActivityListInfoOK();
		int size = listed.size();
		int[] types = new int[size], ids = new int[size];
		String[] titles = new String[size];
		for (int i = 0; i < size; i++) {
			types[i] = listed.get(i).getActivityType();
			ids[i] = listed.get(i).getId();
			titles[i] = listed.get(i).getTitle();
		}
		ok.setTypes(types);
		ok.setActivityIds(ids);
		ok.setTitles(titles);
		ok.setT(new int[size]);
		ok.setParam1(new int[size]);
		ok.setParam2(new String[size]);
		openActivities = listed;
		activitiesInfoMap = open;
		activityListInfoOK = ok;
		// The weekday bonus maps are rebuilt on every refresh, after the three fields are
		// published.
		initActivityConfig();
	}

	@Override
	public String addActivityInfoFromGm(ActivityInfo activityInfo, boolean force) {
		// With force true the overlap check is skipped. The result DUPLICATE_ACTIVITY means
		// nothing was added; any other result means the bean was added and the open lists were
		// rebuilt.
		if (!force && hasDuplicateActivity(activityInfo)) {
			return "DUPLICATE_ACTIVITY";
		}
		cacheService.add(activityInfo);
		initActivityInfos();
		return "";
	}

	@Override
	public List<ActivityInfo> getAllActivityInfo() {
		return cacheService.getAll(ActivityInfo.class);
	}

	@Override
	public PageList<ActivityInfo> getActivitiesList(String title,int page,int max) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The title is wrapped in % for a LIKE match; a null title becomes "%%", which matches
		// every row with a non-null title.
		params.put("title", "%" + StringUtils.defaultString(title) + "%");
		return cacheService.getPageList(" FROM ActivityInfo WHERE title LIKE :title", params, page, max);
	}

	@Override
	public ActivityInfo getActivityInfoById(int id) {
		return cacheService.getBean(ActivityInfo.class, id);
	}

	@Override
	public ActivityInfo getActivityInfo(String title,Integer maxLevel) {
		// Searches only currently open activities and returns the first one whose title is exactly
		// equal, or null.
		for (ActivityInfo info : openActivities) {
			if (info.getTitle() != null && info.getTitle().equals(title)) {
				return info;
			}
		}
		return null;
	}

	@Override
	public void activityInfoCheckMain(final int activityType, final int taskType, final WorldPlayer player,final Object[] paramInfo,int ... senderIds) {
		// 调用方传入 (数值, 检测方式, 玩家, 附加参数, 活动类型...): 对玩家开启中的每个活动类型, 数值按类型累加或取所达值,
		// 达到某档 num 时该档状态由 -1 变为 0 (可领取) 并加红点
		if (player == null || senderIds == null) {
			return;
		}
		// Looked up once per call and keyed by type for the player's channel; a type with no open
		// activity here is skipped.
		Map<Integer, ActivityInfo> infos = getPlayerChannelActivityInfoMap(player);
		IActivitiesLogInfoService logService = ServiceManager.getManager().getActivitiesLogInfoService();
		for (int type : senderIds) {
			ActivityInfo info = infos.get(type);
			// Types 5016 to 5018 also need a return date on the player; SKIP_TYPES are never
			// advanced here.
			if (info == null || SKIP_TYPES.contains(type) || (type >= 5016 && type <= 5018 && player.getPlayer().getUserBackDate() == null)) {
				continue;
			}
			// Exchange types only refresh the exchange red dot and never touch progress.
			if (EXCHANGE_TYPES.contains(type)) {
				checkExchangeReddot(player);
				continue;
			}
			ActivitiesLogInfo logInfo = logService.getActivityLogInfoById(player.getId());
			if (logInfo == null) {
				continue;
			}
			// When the log has no entry for this activity, updateActivityLogInfo(player) is called
			// before the lookup; if the entry is still absent, the check below skips the type.
			if (!logInfo.getActivityInfomation().containsKey(info.getId())) {
				logService.updateActivityLogInfo(player);
			}
			PlayerActivityInfo record = logInfo.getActivityInfomation().get(info.getId());
			if (record == null || record.getStatus() == null) {
				continue;
			}
			// Locks the record so that concurrent checks, and giveFlower or
			// sendRechargeRebateByMail on the same object, do not interleave their
			// read-modify-write of count, day and status. The save also happens inside the lock.
			synchronized (record) {
				if (progress(player, info, record, activityType, paramInfo)) {
					logService.updateActivityLogInfo(logInfo);
				}
			}
			// The red dot is added whenever any tier is claimable, even if this call changed
			// nothing. For 5006, a positive stored smash count also qualifies.
			if (record.getStatus().contains(0) || (type == 5006 && MapUtils.getIntValue(record.getDay_num(), info.getId()) > 0)) {
				ServiceManager.getManager().getPlayerRedDotService().addActivityRedDot(player, type);
			}
		}
	}

	@Override
	public boolean activityIsProcessing(int activityId) {
		// Reads the cache by id instead of the open lists, so channel-limited activities are
		// answered too.
		ActivityInfo info = getActivityInfoById(activityId);
		return info != null && info.getStatus() == 1 && info.isInActivity(new Date());
	}

	@Override
	public boolean existsMarryDiscount(WorldPlayer player) {
		// True only when an open 3043 activity is visible for the player's channel.
		return getPlayerChannelActivityInfoMap(player).containsKey(MARRY_DISCOUNT_TYPE);
	}

	@Override
	public void activityInfoCheckSub(final WorldPlayer player,final int activityType,final int checkType,final boolean noticeClient) {
		// 定制礼包(7): 记录中 count 为当天此前各次登录的在线秒数, 加上本次登录以来的秒数 (与领奖时的判断相同,
		// 故不用调用方算的 checkType/noticeClient); 今天那档 (tips 中的 MM-dd) 在线满 num 分钟即可领取
		ActivityInfo info = getPlayerChannelActivityInfoMap(player).get(activityType);
		if (info == null) {
			return;
		}
		IActivitiesLogInfoService logService = ServiceManager.getManager().getActivitiesLogInfoService();
		ActivitiesLogInfo logInfo = logService.getActivityLogInfoById(player.getId());
		PlayerActivityInfo record = logInfo == null ? null : logInfo.getActivityInfomation().get(info.getId());
		// tips are required because tier i is tied to the date in tips[i].
		if (record == null || record.getStatus() == null || StringUtils.isBlank(info.getTips())) {
			return;
		}
		// Example: 1200 s stored earlier today plus a login 30 minutes ago gives 1200 + 1800 =
		// 3000 s, which is enough for a 50-minute tier (50 * 60).
		int online = onlineToday(record) + (int) ((System.currentTimeMillis() - player.getLoginTime()) / 1000);
		JSONArray tips = JSONArray.fromObject(info.getTips());
		String today = new SimpleDateFormat("MM-dd").format(new Date());
		boolean changed = false;
		for (int i = 0; i < tips.size() && i < record.getStatus().size() && i < record.getNums().size(); i++) {
			// Only the tier whose tip equals today's MM-dd can open; tiers for other dates stay at
			// -1.
			if (today.equals(tips.getString(i)) && record.getStatus().get(i) == -1 && online >= record.getNums().get(i) * 60) {
				record.getStatus().set(i, 0);
				changed = true;
			}
		}
		if (changed) {
			logService.updateActivityLogInfo(logInfo);
			ServiceManager.getManager().getPlayerRedDotService().addActivityRedDot(player, activityType);
		}
	}

	@Override
	public Map<Integer,ActivityInfo> getActivitiesInfoMap() {
		// Returns the published map itself; it excludes channel-limited activities, unlike
		// getPlayerActivityInfos.
		return activitiesInfoMap;
	}

	@Override
	public Map<Integer,ActivityInfo> getPlayerActivityInfos(WorldPlayer player) {
		return getPlayerChannelActivityInfoMap(player);
	}

	@Override
	public GetActivityListInfoOK getActivityListInfoOK() {
		return activityListInfoOK;
	}

	@Override
	public void loginActivitiesCheck(WorldPlayer worldPlayer) {
		// 刷新玩家活动记录并按当前数据检测各活动进度 (含回归天数、兑换红点), 再检测首充与过期未领的新手红包
		ServiceManager manager = ServiceManager.getManager();
		// Log records are initialised first, so checkFirstPay and the red-packet mailing read
		// current records.
		manager.getActivitiesLogInfoService().initActivityLogInfo(worldPlayer);
		manager.getReceiveActivityRewardService().checkFirstPay(worldPlayer);
		checkAndSendNoviceRedPacketReward(worldPlayer);
	}

	@Override
	public void logoutActivitiesCheck(WorldPlayer worldPlayer) {
		// 定制礼包(7): 本次登录在今天的在线秒数记入 count
		ActivityInfo info = getPlayerChannelActivityInfoMap(worldPlayer).get(7);
		if (info == null) {
			return;
		}
		IActivitiesLogInfoService logService = ServiceManager.getManager().getActivitiesLogInfoService();
		ActivitiesLogInfo logInfo = logService.getActivityLogInfoById(worldPlayer.getId());
		PlayerActivityInfo record = logInfo == null ? null : logInfo.getActivityInfomation().get(info.getId());
		if (record == null) {
			return;
		}
		// The whole session since getLoginTime is added to today's total, after onlineToday has
		// reset any count from a previous day.
		record.setCount(onlineToday(record) + (int) ((System.currentTimeMillis() - worldPlayer.getLoginTime()) / 1000));
		logService.updateActivityLogInfo(logInfo);
	}

	@Override
	public float getActivityRate(int player, int proportion) {
		// 调用方传入 (活动类型, 物品ID): 活动各档 "num:物品ID(0 为全部),rate:百分比", 没有活动时为 1.0
		ActivityInfo info = activitiesInfoMap.get(player);
		if (info == null || !info.isInActivity(new Date())) {
			return 1.0f;
		}
		for (int[] condition : parseConditions(info)) {
			if (condition[0] == 0 || condition[0] == proportion) {
				return condition[1] / 100f;
			}
		}
		return 1.0f;
	}

	@Override
	public void sendPlayerList(WorldPlayer worldPlayer) {
		// 缓存的活动列表中玩家渠道可见的活动 (其余类型置 0)
		GetActivityListInfoOK cache = activityListInfoOK;
		// Ids of activities visible for this channel; other entries keep their id and title but
		// get type 0.
		List<Integer> ids = getPlayerChannelActivityInfoIds(worldPlayer);
		GetActivityListInfoOK ok = new GetActivityListInfoOK();
		// A new message is built because the cached one is shared by all players; the id, title
		// and param arrays are the cached arrays passed on as they are.
		int[] types = new int[cache.getTypes().length];
		for (int i = 0; i < types.length; i++) {
			types[i] = ids.contains(cache.getActivityIds()[i]) ? cache.getTypes()[i] : 0;
		}
		ok.setTypes(types);
		ok.setActivityIds(cache.getActivityIds());
		ok.setTitles(cache.getTitles());
		ok.setT(cache.getT());
		ok.setParam1(cache.getParam1());
		ok.setParam2(cache.getParam2());
		worldPlayer.sendData(ok);
	}

	@Override
	public void sendPlayerActivityInfo(WorldPlayer worldPlayer,int activity, int proportion) {
		// 调用方传入 (玩家, 活动ID, 活动类型): 活动配置与玩家该活动的各档状态
		ActivityInfo info = getActivityInfoById(activity);
		if (info == null) {
			// An unknown id throws instead of sending an empty message.
			throw new IllegalStateException("activity " + activity + " not found");
		}
		IActivitiesLogInfoService logService = ServiceManager.getManager().getActivitiesLogInfoService();
		ActivitiesLogInfo logInfo = logService.getActivityLogInfoById(worldPlayer.getId());
		// The same create-on-demand step as activityInfoCheckMain, keyed here by activity id.
		if (!logInfo.getActivityInfomation().containsKey(activity)) {
			logService.updateActivityLogInfo(worldPlayer);
		}
		PlayerActivityInfo record = logInfo.getActivityInfomation().get(activity);
		// A missing record or missing lists become empty arrays, so the client still gets a
		// complete message.
		List<Integer> status = record == null || record.getStatus() == null ? new ArrayList<Integer>() : record.getStatus();
		List<Integer> nums = record == null || record.getNums() == null ? new ArrayList<Integer>() : record.getNums();
		JSONArray formulas = StringUtils.isBlank(info.getItemFormula()) ? new JSONArray() : JSONArray.fromObject(info.getItemFormula());
		// tips that are not a JSON array are sent as empty.
		JSONArray tips = StringUtils.isBlank(info.getTips()) || !info.getTips().trim().startsWith("[") ? new JSONArray() : JSONArray.fromObject(info.getTips());
		List<Integer> items = new ArrayList<Integer>(), counts = new ArrayList<Integer>(), itemSizes = new ArrayList<Integer>(), rewardIds = new ArrayList<Integer>();
		// Rewards are flattened. rewardItems and rewardCounts hold every item of every tier in
		// order, rewardItemsParamCount holds how many belong to each tier, and rewardId holds the
		// tier index. Example: tiers with two items and one item give counts [2,1] and ids [0,1].
		for (int i = 0; i < formulas.size(); i++) {
			List<ServiceUtils.ParamInfo> rewards = ServiceUtils.parseParam(formulas.getString(i).replace("\"", ""));
			for (ServiceUtils.ParamInfo reward : rewards) {
				items.add(reward.getKey());
				counts.add(reward.getValue());
			}
			itemSizes.add(rewards.size());
			rewardIds.add(i);
		}
		// maxCount is the largest tier num, or 0 when there are no tiers.
		int maxCount = 0;
		for (int num : nums) {
			maxCount = Math.max(maxCount, num);
		}
		GetActivityInfoOK ok = new GetActivityInfoOK();
		ok.setActivityId(activity);
		// Start and end times are sent as epoch seconds.
		ok.setStartTime((int) (info.getStartTime().getTime() / 1000));
		ok.setEndTime((int) (info.getEndTime().getTime() / 1000));
		ok.setMaxCount(maxCount);
		ok.setContent(StringUtils.defaultString(info.getContent()));
		ok.setServerTime((int) (System.currentTimeMillis() / 1000));
		ok.setStatus(ServiceUtils.getInts(status));
		ok.setRewardCounts(ServiceUtils.getInts(counts));
		ok.setTips(ServiceUtils.getStrings(tips.toArray()));
		ok.setRewardId(ServiceUtils.getInts(rewardIds));
		ok.setFinishCondition(ServiceUtils.getInts(nums));
		ok.setRewardItems(ServiceUtils.getInts(items));
		ok.setRewardItemsParamCount(ServiceUtils.getInts(itemSizes));
		ok.setCount(record == null ? 0 : record.getCount());
		worldPlayer.sendData(ok);
	}

	@Override
	public float getActivityMoneyRate(int playerId) {
		// Fixed at 1.0 for every player id, as are the exp, arena and drop rates below.
		return 1.0f;
	}

	@Override
	public float getActivityExpRate(int playerId) {
		return 1.0f;
	}

	@Override
	public float getActivityArenaRate(int playerId) {
		return 1.0f;
	}

	@Override
	public float getActivityDropRate(int playerId) {
		return 1.0f;
	}

	@Override
	public void addMarriageFightActivitiesRank(int campId) {
		// Adds 1 to the camp's score; these scores are raw counts, unlike the CONTROLDIGI-scaled
		// cumulative ranks.
		redisService.incrby(RankService.MARRIAGE_FIGHT_ACTIVITIES_RANK, 1, String.valueOf(campId));
	}

	@Override
	public void addGuildFightActivitiesRank(int guildId) {
		redisService.incrby(RankService.GUILD_FIGHT_ACTIVITIES_RANK, 1, String.valueOf(guildId));
	}

	@Override
	public void sendMarriageFightRankReward() {
		// 阵营战市场排行: 按开启中的阵营战市场活动的名次档发奖给各阵营 (阵营ID 即玩家ID), 发完清空排行
		ActivityInfo info = activitiesInfoMap.get(MARRIAGE_FIGHT_TYPE);
		if (info != null) {
			// Without an open 3044 activity nothing is mailed and the rank is kept; otherwise the
			// rank is cleared only after all mails go out.
			sendRankReward(info, RankService.MARRIAGE_FIGHT_ACTIVITIES_RANK, 11017);
			redisService.delKeys(RankService.MARRIAGE_FIGHT_ACTIVITIES_RANK);
		}
	}

	@Override
	public void delMarriageFightActivitiesRank(int campId) {
		// Removes only this camp's entry from the rank.
		redisService.delSortedSet(RankService.MARRIAGE_FIGHT_ACTIVITIES_RANK, String.valueOf(campId));
	}

	@Override
	public boolean hasDuplicateActivity(ActivityInfo activityInfo) {
		// 同类型、时间重叠、渠道相交的另一个开启中的活动
		for (ActivityInfo info : getAllActivityInfo()) {
			// The overlap test is strict, so an activity ending exactly when the other starts is
			// not a duplicate; for example, 1st–10th and 10th–20th do not clash. Closed
			// activities, other types, or any null date are passed over, and a bean with the same
			// id as the checked one is skipped.
			if (info.getId() != activityInfo.getId() && info.getActivityType() == activityInfo.getActivityType() && info.getStatus() == 1
					&& info.getStartTime() != null && info.getEndTime() != null && activityInfo.getStartTime() != null && activityInfo.getEndTime() != null
					&& info.getStartTime().before(activityInfo.getEndTime()) && activityInfo.getStartTime().before(info.getEndTime())
					&& channelsOverlap(info.getChannels(), activityInfo.getChannels())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public List<Integer> getPlayerChannelActivityInfoIds(WorldPlayer player) {
		// One id per type, because the map is keyed by type.
		List<Integer> ids = new ArrayList<Integer>();
		for (ActivityInfo info : getPlayerChannelActivityInfoMap(player).values()) {
			ids.add(info.getId());
		}
		return ids;
	}

	@Override
	public Map<Integer, ActivityInfo> getPlayerChannelActivityInfoMap(WorldPlayer player) {
		// 按活动类型: 不限渠道的活动, 以及渠道包含玩家渠道的活动
		String channel = String.valueOf(player.getPlayer().getChannel());
		Map<Integer, ActivityInfo> map = new HashMap<Integer, ActivityInfo>();
		for (ActivityInfo info : openActivities) {
			if (StringUtils.isBlank(info.getChannels()) || Arrays.asList(info.getChannels().split(",")).contains(channel)) {
				// When two visible activities share a type, the later one in openActivities
				// replaces the earlier one.
				map.put(info.getActivityType(), info);
			}
		}
		return map;
	}

	@Override
	public void deleteActivityFromGm(Integer activityId,String operator) {
		// 调用方传入 (活动类型, 活动key)
		for (ActivityInfo info : getAllActivityInfo()) {
			// Deletes every cached activity with that type and key; if none match, the cache is
			// unchanged but the lists are still rebuilt.
			if (info.getActivityType() == activityId && StringUtils.equals(info.getKey(), operator)) {
				cacheService.delete(info);
			}
		}
		initActivityInfos();
	}

	@Override
	public void updateActivityFromGm(JSONObject json) throws Exception {
		// Cache update first, then a rebuild, so status or time changes reach the open lists at
		// once.
		cacheService.update(applyJson(json));
		initActivityInfos();
	}

	@Override
	public boolean updateActivityDetailFromGm(JSONObject json) throws Exception {
		// Unlike updateActivityFromGm, this does not rebuild the open lists or list message, so
		// changes show only after the next initActivityInfos run.
		cacheService.update(applyJson(json));
		return true;
	}

	@Override
	public Map<Integer, Integer> getPlayerLotteryRateMap(WorldPlayer player) {
		// 宠物抽奖加成活动: 各档 "num:物品ID,rate:加的权重"
		Map<Integer, Integer> map = new HashMap<>();
		ActivityInfo info = getPlayerChannelActivityInfoMap(player).get(PET_LOTTERY_RATE_TYPE);
		if (info != null) {
			for (int[] condition : parseConditions(info)) {
				// A later tier with the same item id overwrites an earlier one; no activity gives
				// an empty map.
				map.put(condition[0], condition[1]);
			}
		}
		return map;
	}

	@Override
	public int getEquipLotteryMinPurple(WorldPlayer player) {
		// 装备十连抽保底活动: 第一档 num 为前几抽走十连表; 无活动时只有第一抽
		ActivityInfo info = getPlayerChannelActivityInfoMap(player).get(EQUIP_LOTTERY_PURPLE_TYPE);
		List<int[]> conditions = info == null ? new ArrayList<int[]>() : parseConditions(info);
		// An activity without parseable tiers also gives 1; a non-numeric first num gives 0.
		return conditions.isEmpty() ? 1 : conditions.get(0)[0];
	}

	@Override
	public void checkAndSendNoviceRedPacketReward(WorldPlayer player) {
		// 新手红包(3025): 已达成未领取且已过去的那天的红包, 以邮件发放
		ActivityInfo info = getPlayerChannelActivityInfoMap(player).get(3025);
		if (info == null || StringUtils.isBlank(info.getItemFormula())) {
			return;
		}
		IActivitiesLogInfoService logService = ServiceManager.getManager().getActivitiesLogInfoService();
		ActivitiesLogInfo logInfo = logService.getActivityLogInfoById(player.getId());
		PlayerActivityInfo record = logInfo == null ? null : logInfo.getActivityInfomation().get(info.getId());
		if (record == null || record.getStatus() == null) {
			return;
		}
		// Only days before today are mailed, so today's claimable red packet stays for the player
		// to claim. Example: created three days ago with status [1,0,0,0] mails tiers 1 and 2.
		int today = DateUtil.differentDays(player.getPlayer().getCreateTime(), new Date());
		JSONArray formulas = JSONArray.fromObject(info.getItemFormula());
		boolean changed = false;
		for (int i = 0; i < record.getStatus().size() && i < today && i < formulas.size(); i++) {
			if (record.getStatus().get(i) == 0) {
				sendMail(player.getPlayer(), formulas.getString(i), info, 11017);
				// Status 1 marks the tier as delivered, so a later login does not mail it again.
				record.getStatus().set(i, 1);
				changed = true;
			}
		}
		if (changed) {
			logService.updateActivityLogInfo(logInfo);
		}
	}

	@Override
	public boolean isInNoviceTime(WorldPlayer player, int activityId) {
		// activityId 为天数: 角色创建后该天数内
		Date createTime = player.getPlayer().getCreateTime();
		// Example: activityId 7 gives 7 * 86,400,000 ms. The long literal keeps the product from
		// overflowing int, and a null creation time returns false.
		return createTime != null && System.currentTimeMillis() - createTime.getTime() < activityId * 24L * 3600 * 1000;
	}

	@Override
	public void checkExchangeReddot(WorldPlayer player) {
		// 兑换活动: 某档还有兑换次数且玩家的消耗物品足够时有红点
		Map<Integer, ActivityInfo> infos = getPlayerChannelActivityInfoMap(player);
		for (int type : EXCHANGE_TYPES) {
			ActivityInfo info = infos.get(type);
			if (info == null) {
				continue;
			}
			// A missing log or record leaves can false, so the red dot is removed.
			ActivitiesLogInfo logInfo = ServiceManager.getManager().getActivitiesLogInfoService().getActivityLogInfoById(player.getId());
			PlayerActivityInfo record = logInfo == null ? null : logInfo.getActivityInfomation().get(info.getId());
			boolean can = false;
			// Each "reward:" match in finishCondition is one exchange tier, taken in order, and
			// day_num[i] is that tier's remaining exchange count.
			Matcher matcher = Pattern.compile("reward:([^\"]+)").matcher(StringUtils.defaultString(info.getFinishCondition()));
			// Stops at the first tier the player can afford.
			for (int i = 0; record != null && !can && matcher.find(); i++) {
				if (MapUtils.getIntValue(record.getDay_num(), i) <= 0) {
					continue;
				}
				can = true;
				// Backslashes are stripped from the cost text before parsing, and every cost item
				// must be in stock for the tier to count.
				for (ServiceUtils.ParamInfo cost : ServiceUtils.parseParam(matcher.group(1).replace("\\", ""))) {
					can &= ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, cost.getKey(), cost.getValue());
				}
			}
			if (can) {
				ServiceManager.getManager().getPlayerRedDotService().addActivityRedDot(player, type);
			} else {
				// Otherwise the dot is removed, so it always follows the latest check.
				ServiceManager.getManager().getPlayerRedDotService().removeRedDotForActivity(player, type);
			}
		}
	}

	@Override
	public List<DailyDiscountConfig> getDailyDiscountConfig(WorldPlayer player) {
		// 每日折扣(5000): 活动第几天 (从 1 起) 且玩家 VIP 在配置范围内的折扣
		List<DailyDiscountConfig> list = new ArrayList<>();
		ActivityInfo info = getPlayerChannelActivityInfoMap(player).get(5000);
		if (info == null) {
			return list;
		}
		// Day 1 is the activity's start day, because 1 is added to differentDays; the second day
		// of the activity is day 2.
		int day = DateUtil.differentDays(info.getStartTime(), new Date()) + 1;
		int vip = player.getVIPLevel();
		for (DailyDiscountConfig config : cacheService.getAll(DailyDiscountConfig.class)) {
			SingleProperty range = config.getGenVipLvRange();
			// A config without a VIP range applies at every VIP level, and both bounds are
			// inclusive.
			if (config.getDay() == day && (range == null || (vip >= range.getKey() && vip <= range.getValue()))) {
				list.add(config);
			}
		}
		return list;
	}

	@Override
	public void sendLuckActivityInfo(WorldPlayer player) {
		// 幸运抽奖(3008): 幸运值与已领的幸运奖励
		ActivityInfo info = getPlayerChannelActivityInfoMap(player).get(3008);
		if (info == null) {
			return;
		}
		ActivitiesLogInfo logInfo = ServiceManager.getManager().getActivitiesLogInfoService().getActivityLogInfoById(player.getId());
		PlayerActivityInfo record = logInfo == null ? null : logInfo.getActivityInfomation().get(info.getId());
		if (record == null) {
			return;
		}
		// Nothing is sent without an open 3008 activity for the channel and a record for it.
		GetLuckActivityInfoOk ok = new GetLuckActivityInfoOk();
		ok.setLuckNum(record.getLotteryNum());
		ok.setRewardSet(ServiceUtils.getInts(new ArrayList<Integer>(record.getLotteryReward())));
		player.sendData(ok);
	}

	@Override
	public void addCumulativeRank(int rankId, int playerId, String name, int score) {
		// 调用方传入 (玩家ID, 活动类型, 排行key, 数值): 活动开启中才累计; 分数按 RankService 的刻度存
		if (activitiesInfoMap.containsKey(playerId)) {
			// The score is multiplied by CONTROLDIGI before being added; for example, score 100
			// adds 100 * CONTROLDIGI.
			redisService.incrby(name, (double) score * RankService.CONTROLDIGI, String.valueOf(rankId));
			if (RankService.RANK_PURCHASE_CROSS.equals(name) || RankService.RANK_CONSUME_CROSS.equals(name)) {
				// The cross-rank info key expires when the activity ends, with a minimum of 1
				// second; for example, an end 3600 s away gives 3600.
				int expire = (int) ((activitiesInfoMap.get(playerId).getEndTime().getTime() - System.currentTimeMillis()) / 1000);
				ServiceManager.getManager().getRankService().saveCumulativeRankInfo(name + ":INFO", rankId, Math.max(expire, 1));
			}
		}
	}

	@Override
	public void sendCumulativeRankReward(ActivityInfo activityInfo) {
		// 累计充值/消费排行: 按活动名次档发奖, 本服排行发完清空 (跨服排行由各服各发本服玩家)
		String key = CUMULATIVE_RANK_KEYS.get(activityInfo.getActivityType());
		if (key == null) {
			key = RankService.getCumulativeRankKey((byte) activityInfo.getActivityType());
		}
		// A null or empty key sends nothing and clears nothing.
		if (StringUtils.isEmpty(key)) {
			return;
		}
		sendRankReward(activityInfo, key, 11017);
		if (!key.contains("CROSS")) {
			redisService.delKeys(key);
		}
	}

	@Override
	public void sendRechargeRebateByMail(ActivityInfo info, WorldPlayer player) {
		// 充值返利(3041): day 为 count 那天 (epoch 秒) 的充值数, 按所达最高档的返利百分比以钻石邮件返还
		if (info == null) {
			return;
		}
		IActivitiesLogInfoService logService = ServiceManager.getManager().getActivitiesLogInfoService();
		ActivitiesLogInfo logInfo = logService.getActivityLogInfoById(player.getId());
		PlayerActivityInfo record = logInfo == null ? null : logInfo.getActivityInfomation().get(info.getId());
		if (record == null) {
			return;
		}
		// Locks the same record that activityInfoCheckMain locks around progress. progress calls
		// this while already holding that lock, and Java monitors are reentrant, so the call
		// proceeds.
		synchronized (record) {
			int recharged = record.getDay(), percent = 0;
			// Takes the highest percent among tiers whose num the day's total reaches. Example:
			// tiers {100,5} and {500,10} with 600 recharged give 10%, a rebate of 60.
			for (int[] condition : parseConditions(info)) {
				if (recharged >= condition[0]) {
					percent = Math.max(percent, condition[1]);
				}
			}
			// Integer division rounds down, so 19 at 5% gives 0 and no mail.
			int rebate = recharged * percent / 100;
			if (rebate > 0) {
				sendMail(player.getPlayer(), "[1," + rebate + "]", info, 11017);
			}
			// day and count are reset and saved even when no mail was sent.
			record.setDay(0);
			record.setCount(0);
			logService.updateActivityLogInfo(logInfo);
		}
	}

	@Override
	public void sendVOList(WorldPlayer player) {
		// 活动列表 (含各活动的开启标记) 重发给玩家
		sendPlayerList(player);
	}

	@Override
	public void activityTaskCheck(WorldPlayer wPlayer, String checkType, int activityType, int extParam, int taskCount) {
		// 活动任务: 目标 "code,code=num&..." 的 code 都出现在 checkType 中时累加 taskCount (<=0 时取 extParam),
		// 全部达到后状态 1 (可领取)
		PlayerActivitiesTaskInfo info = getPlayerActivitiesTaskInfo(wPlayer);
		// Returns when there is no open 6000 task info or when both amounts are non-positive.
		if (info == null || (taskCount <= 0 && extParam <= 0)) {
			return;
		}
		// Commas around checkType make a code match only as a whole comma entry. Example: "a,b"
		// becomes ",a,b,", so code "a" matches and "ab" does not.
		String script = "," + checkType + ",";
		boolean changed = false;
		for (PlayerActivityTask task : info.getPlayerTaskList()) {
			// Only tasks at status 0 with targets advance.
			if (task.getStatus() != 0 || task.getTargetList().isEmpty()) {
				continue;
			}
			List<Integer> finish = task.getFinishValuetList();
			List<Integer> target = task.getTargetValueList();
			StringBuilder progress = new StringBuilder();
			boolean complete = true;
			for (int i = 0; i < target.size(); i++) {
				String[] codes = task.getTargetList().get(i);
				boolean match = true;
				for (String code : codes) {
					match &= script.contains("," + code + ",");
				}
				// A matching, unfinished target adds taskCount, or takes extParam when taskCount
				// is not positive, and is capped at the target. Example: finish 3, target 5,
				// taskCount 4 gives 5.
				if (match && finish.get(i) < target.get(i)) {
					finish.set(i, Math.min(taskCount > 0 ? finish.get(i) + taskCount : extParam, target.get(i)));
					changed = true;
				}
				complete &= finish.get(i) >= target.get(i);
				// progress is rebuilt from every target on each call; for example, codes [a,b] at
				// 3 and [c] at 5 give "a,b=3&c=5".
				progress.append(i > 0 ? "&" : "").append(StringUtils.join(codes, ",")).append('=').append(finish.get(i));
			}
			task.setProgress(progress.toString());
			if (complete) {
				task.setStatus(1);
			}
		}
		// Saves and adds the red dot only when some target advanced. The dot is added if any task
		// is at status 1, including tasks completed earlier.
		if (changed) {
			cacheService.update(info);
			for (PlayerActivityTask task : info.getPlayerTaskList()) {
				if (task.getStatus() == 1) {
					ServiceManager.getManager().getPlayerRedDotService().addActivityRedDot(wPlayer, 6000);
					break;
				}
			}
		}
	}

	@Override
	public PlayerActivitiesTaskInfo getPlayerActivitiesTaskInfo(WorldPlayer player) {
		ActivityInfo info = getPlayerChannelActivityInfoMap(player).get(6000);
		// Null when no 6000 activity is open for the channel; the task info is looked up by player
		// id and activity id.
		return info == null ? null : ServiceManager.getManager().getActivitiesLogInfoService().getPlayerActiveTaskInfoById(player.getId(), info.getId());
	}

	@Override
	public List<ChristmasGiftLotteryConfig> getChristmasGiftLottery() {
		// 调用方会就地排序, 返回副本
		return new ArrayList<>(cacheService.getAll(ChristmasGiftLotteryConfig.class));
	}

	@Override
	public List<ActivityInfo> getActivitiesList(String title) {
		// Same % wrapping as the paged query, passed as a positional parameter.
		return cacheService.getList(" FROM ActivityInfo WHERE title LIKE ?", "%" + StringUtils.defaultString(title) + "%");
	}

	@Override
	public void updateSpecialActivityConfig(String type, String scale) {
		// 本服的特殊活动配置为 redis hash SPECIAL_ACTIVITY_CONFIG 中以服务器ID为字段的 JSON (OperationParamService 读取)
		String field = String.valueOf(Server.config.getServerId());
		// Read-modify-write: other types already in the JSON are kept and only this type's value
		// is replaced. Example: {"a":"1"} plus (b, 2) gives {"a":"1","b":"2"}.
		String config = redisService.getHashValue(SPECIAL_ACTIVITY_CONFIG, field);
		JSONObject json = StringUtils.isEmpty(config) ? new JSONObject() : JSONObject.fromObject(config);
		json.put(type, scale);
		redisService.addHash(SPECIAL_ACTIVITY_CONFIG, field, json.toString());
	}

	@Override
	public List<ActivityInfo> getActivitiesList(Map<String, Object> params) {
		return cacheService.getBeanList(ActivityInfo.class, params);
	}

	@Override
	public void initActivityConfig() {
		// 精英副本(3013)、组队副本(3012)加成活动: 各档 "num:星期几,rate:百分比"
		Map<Integer, Integer> elite = new HashMap<Integer, Integer>(), team = new HashMap<Integer, Integer>();
		for (ActivityInfo info : getAllActivityInfo()) {
			// Scans the whole cache rather than openActivities, so channel-limited 3012 and 3013
			// activities count too.
			if (info.getStatus() == 1 && info.isInActivity(new Date()) && (info.getActivityType() == 3013 || info.getActivityType() == 3012)) {
				// If two open activities of the same type set the same weekday, the later one in
				// cache order wins.
				for (int[] condition : parseConditions(info)) {
					(info.getActivityType() == 3013 ? elite : team).put(condition[0], condition[1]);
				}
			}
		}
		// retainAll drops weekdays that are no longer configured and putAll overwrites the rest,
		// updating the shared static maps in place. Example: old {1:50,3:20} and new {3:30} give
		// {3:30}.
		dayOfWeek4EliteCopyMap.keySet().retainAll(elite.keySet());
		dayOfWeek4EliteCopyMap.putAll(elite);
		dayOfWeek4TeamCopyMap.keySet().retainAll(team.keySet());
		dayOfWeek4TeamCopyMap.putAll(team);
	}

	@Override
	public void sendPenaltyRankReward(ActivityInfo actInfo) {
		// Mails and clears the penalty rank whenever it is called, with no check on whether an
		// activity is open.
		sendRankReward(actInfo, RankService.RANK_PENALTY, 11017);
		redisService.delKeys(RankService.RANK_PENALTY);
	}

	@Override
	public void sendFootballQuizRankReward() {
		// 足球竞猜(5014) 赢取数排行, 按活动名次档发奖给本服玩家
		ActivityInfo info = activitiesInfoMap.get(5014);
		if (info != null) {
			// Unlike the other rank rewards, the summary rank is not cleared here.
			sendRankReward(info, FootballQuizList.FOOTBALL_QUIZ_SUMMARY_KEY, 11017);
		}
	}

	@Override
	public void sendFootballQuizReward() {
		// 已结束 (status 不为 0) 的比赛: 按下注与赔率把竞猜物品以邮件发给本服下注的玩家, 记入 gainNum 与赢取排行
		ActivityInfo info = activitiesInfoMap.get(5014);
		if (info == null) {
			return;
		}
		Map<Integer, FootballQuiz> quizMap = FootballQuizList.getInstance().getQuizMap();
		int itemId = ServiceManager.getManager().getOperationParamService().getFootballQuizItemId();
		IActivitiesLogInfoService logService = ServiceManager.getManager().getActivitiesLogInfoService();
		// Every id in the quiz user set is read; ids with no player here, or without a record for
		// the open 5014 activity, are skipped.
		for (String id : redisService.getAllSet(FootballQuizList.FOOTBALL_QUIZ_USER_KEY)) {
			Player player = ServiceManager.getManager().getPlayerService().getPlayerById(Integer.parseInt(id));
			ActivitiesLogInfo logInfo = player == null ? null : logService.getActivityLogInfoById(player.getId());
			PlayerActivityInfo record = logInfo == null ? null : logInfo.getActivityInfomation().get(info.getId());
			if (record == null) {
				continue;
			}
			boolean changed = false;
			// store maps a match id in text to that player's bet JSON.
			for (Map.Entry<String, String> entry : record.getStore().entrySet()) {
				FootballQuiz quiz = quizMap.get(Integer.valueOf(entry.getKey()));
				// Skips matches that are unknown, still at status 0, or whose
				// getMatchStartLeaveTime is above 0.
				if (quiz == null || quiz.getStatus() == 0 || quiz.getMatchStartLeaveTime() > 0) {
					continue;
				}
				SimpleFootballQuiz bet = (SimpleFootballQuiz) JSONObject.toBean(JSONObject.fromObject(entry.getValue()), SimpleFootballQuiz.class);
				// The total bet is recomputed from win, lose and draw before getUserGainNum uses
				// it.
				bet.setTotalBetNum(bet.getWin() + bet.getLose() + bet.getDraw());
				int gain = quiz.getUserGainNum(bet);
				// A bet whose gainNum is already set was paid before, so a rerun skips it; a
				// non-positive gain sends nothing.
				if (bet.getGainNum() != 0 || gain <= 0) {
					continue;
				}
				bet.setGainNum(gain);
				// The updated bet is written back into store before mailing, and the log bean is
				// saved once per player after all of that player's matches.
				entry.setValue(JSONObject.fromObject(bet).toString());
				sendMail(player, "[" + itemId + "," + gain + "]", info, 11017);
				// Winnings go into the summary rank on the same CONTROLDIGI scale as
				// addCumulativeRank.
				redisService.incrby(FootballQuizList.FOOTBALL_QUIZ_SUMMARY_KEY, (double) gain * RankService.CONTROLDIGI, id);
				changed = true;
			}
			if (changed) {
				logService.updateActivityLogInfo(logInfo);
			}
		}
	}

	@Override
	public List<FootballTeam> getAllFootballTeam() {
		return cacheService.getAll(FootballTeam.class);
	}

	@Override
	public void syncUpdateFootballQuiz() {
		// The no-argument form also notifies the other servers.
		syncUpdateFootballQuiz(false);
	}

	@Override
	public void syncUpdateFootballQuiz(boolean isInServer) {
		// 本服重新载入赛事; 不只本服时经玩家服通知其它服 (它们收到 CrossUpdateQuizOk 后重新载入)
		FootballQuizList.init();
		if (!isInServer) {
			ServiceManager.getManager().getPlayerSkeleton().send(new CrossUpdateQuiz());
		}
	}

	@Override
	public int getTeamMapFlopRebate(WorldPlayer player) {
		// 组队副本翻牌折扣 (百分比, 100 为原价): 运营参数 teamMapFlopRebate, 未设置时 100
		String rebate = StringUtils.trimToEmpty(ServiceManager.getManager().getOperationParamService().getTeamMapFlopRebate());
		// A blank or non-numeric value, including one with a minus sign, gives 100; "80" gives 80.
		return rebate.isEmpty() || !StringUtils.isNumeric(rebate) ? 100 : Integer.parseInt(rebate);
	}

	/**
	 * Passes 0 as the value because progress replaces it for 5016 with the days since the return
	 * date plus one.
	 */
	@Override
	public void checkUserBackLoginTime(WorldPlayer player) {
		// 回归登录(5016): 进度为回归以来的登录天数
		activityInfoCheckMain(0, 2, player, null, 5016);
	}

	@Override
	public boolean giveFlower(int recId, String recName, int sendId1, int flowerId, int number1) {
		// 调用方传入 (赠送者ID, 赠送者名, 接收者ID, 鲜花ID, 数量). 接收者的鲜花活动(5019)记录:
		// count 为收到的鲜花数 (鲜花榜分数), day_num 为赠送者 -> 送出数, day 为收到的次数;
		// 赠送者在本服时其记录的 lotteryNum 累计送出数
		ActivityInfo info = activitiesInfoMap.get(5019);
		Player receiver = ServiceManager.getManager().getPlayerService().getPlayerById(sendId1);
		// Fails when there is no open 5019 activity, no player sendId1, a non-positive number, or
		// both ids equal.
		if (info == null || receiver == null || number1 <= 0 || recId == sendId1) {
			return false;
		}
		IActivitiesLogInfoService logService = ServiceManager.getManager().getActivitiesLogInfoService();
		ActivitiesLogInfo logInfo = logService.getActivityLogInfoById(sendId1);
		if (logInfo == null) {
			return false;
		}
		// computeIfAbsent adds an empty record to sendId1's log when none exists, so the first
		// flower has a record to land in.
		PlayerActivityInfo record = logInfo.getActivityInfomation().computeIfAbsent(info.getId(), k -> new PlayerActivityInfo());
		synchronized (record) {
			record.setCount(record.getCount() + number1);
			record.setDay(record.getDay() + 1);
			record.getDay_num().merge(recId, number1, Integer::sum);
		}
		logService.updateActivityLogInfo(logInfo);
		// The rank key follows the sex of player sendId1 (0 gives RANK_FLOWER_MAN), and the
		// record's running total is passed as the score.
		ServiceManager.getManager().getRankService().addRank(receiver.getSex() == 0 ? RankService.RANK_FLOWER_MAN : RankService.RANK_FLOWER_WOMAN, record.getCount(), String.valueOf(sendId1));
		// recId's record is only updated when getLoadPlayer finds that player loaded on this
		// server.
		if (ServiceManager.getManager().getPlayerService().getLoadPlayer(recId) != null) {
			ActivitiesLogInfo senderLog = logService.getActivityLogInfoById(recId);
			PlayerActivityInfo sender = senderLog == null ? null : senderLog.getActivityInfomation().computeIfAbsent(info.getId(), k -> new PlayerActivityInfo());
			if (sender != null) {
				sender.setLotteryNum(sender.getLotteryNum() + number1);
				logService.updateActivityLogInfo(senderLog);
			}
		}
		return true;
	}

	@Override
	public void sendFlowerRankActivityReward(ActivityInfo activityInfo) {
		// 男女鲜花榜按同一名次档发奖, 发完清空
		sendRankReward(activityInfo, RankService.RANK_FLOWER_MAN, 11017);
		sendRankReward(activityInfo, RankService.RANK_FLOWER_WOMAN, 11017);
		// Both ranks use the same tiers and are deleted together after both have been mailed.
		redisService.delKeys(RankService.RANK_FLOWER_MAN, RankService.RANK_FLOWER_WOMAN);
	}
}
