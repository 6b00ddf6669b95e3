package com.privelix.empire.world.server.service.base.impl;

import com.privelix.db.page.PageList;
import com.privelix.empire.protocol.data.activity.GetActivityListInfoOK;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.ChristmasGiftLotteryConfig;
import com.privelix.empire.world.bean.DailyDiscountConfig;
import com.privelix.empire.world.bean.FootballTeam;
import com.privelix.empire.world.bean.PlayerActivitiesTaskInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.json.JSONObject;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
public class ActivitiesInfoService implements IActivitiesInfoService {
	/** 星期几 -> 精英副本加成, 由活动配置载入 */
	public static final Map<Integer, Integer> dayOfWeek4EliteCopyMap = new ConcurrentHashMap<Integer, Integer>();
	/** 星期几 -> 组队副本加成 */
	public static final Map<Integer, Integer> dayOfWeek4TeamCopyMap = new ConcurrentHashMap<Integer, Integer>();
	/** 开启中的活动 (initActivityInfos 每分钟刷新) */
	private volatile List<ActivityInfo> openActivities = new ArrayList<ActivityInfo>();
	/** 开启中且不限渠道的活动: 活动类型 -> 活动 */
	private volatile Map<Integer, ActivityInfo> activitiesInfoMap = new ConcurrentHashMap<Integer, ActivityInfo>();
	/** 活动列表 (所有玩家共用, 使用时 clone) */
	private volatile GetActivityListInfoOK activityListInfoOK = new GetActivityListInfoOK();

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;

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
		ActivityInfo info = json.has("id") ? getActivityInfoById(json.getInt("id")) : null;
		if (info == null) {
			info = new ActivityInfo();
		}
		for (Object key : json.keySet()) {
			String name = key.toString();
			if ("id".equals(name) || !PropertyUtils.isWriteable(info, name)) {
				continue;
			}
			Object value = json.get(name);
			if (PropertyUtils.getPropertyType(info, name) == Date.class) {
				value = DateUtil.parse(value.toString());
			}
			BeanUtils.setProperty(info, name, value);
		}
		return info;
	}

	@Override
	public void initActivityInfos() {
		// 状态为1且在活动时间内的活动, 按活动类型
		Date now = new Date();
		Map<Integer, ActivityInfo> open = new ConcurrentHashMap<Integer, ActivityInfo>();
		List<ActivityInfo> listed = new ArrayList<ActivityInfo>();
		for (ActivityInfo info : getAllActivityInfo()) {
			if (info.getStatus() == 1 && info.isInActivity(now)) {
				listed.add(info);
				if (StringUtils.isBlank(info.getChannels())) {
					open.put(info.getActivityType(), info);
				}
			}
		}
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
	}

	@Override
	public String addActivityInfoFromGm(ActivityInfo activityInfo, boolean force) {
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
		params.put("title", "%" + StringUtils.defaultString(title) + "%");
		return cacheService.getPageList(" FROM ActivityInfo WHERE title LIKE :title", params, page, max);
	}

	@Override
	public ActivityInfo getActivityInfoById(int id) {
		return cacheService.getBean(ActivityInfo.class, id);
	}

	@Override
	public ActivityInfo getActivityInfo(String title,Integer maxLevel) {
		for (ActivityInfo info : openActivities) {
			if (info.getTitle() != null && info.getTitle().equals(title)) {
				return info;
			}
		}
		return null;
	}

	@Override
	public void activityInfoCheckMain(final int activityType, final int taskType, final WorldPlayer player,final Object[] paramInfo,int ... senderIds) {
	}

	@Override
	public boolean activityIsProcessing(int activityId) {
		ActivityInfo info = getActivityInfoById(activityId);
		return info != null && info.getStatus() == 1 && info.isInActivity(new Date());
	}

	@Override
	public boolean existsMarryDiscount(WorldPlayer player) {
		return false;
	}

	@Override
	public void activityInfoCheckSub(final WorldPlayer player,final int activityType,final int checkType,final boolean noticeClient) {
	}

	@Override
	public Map<Integer,ActivityInfo> getActivitiesInfoMap() {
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
	}

	@Override
	public void logoutActivitiesCheck(WorldPlayer worldPlayer) {
	}

	@Override
	public float getActivityRate(int player, int proportion) {
		// 没有活动时为 1.0
		return 1.0f;
	}

	@Override
	public void sendPlayerList(WorldPlayer worldPlayer) {
	}

	@Override
	public void sendPlayerActivityInfo(WorldPlayer worldPlayer,int activity, int proportion) {
	}

	@Override
	public float getActivityMoneyRate(int playerId) {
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
		redisService.incrby(RankService.MARRIAGE_FIGHT_ACTIVITIES_RANK, 1, String.valueOf(campId));
	}

	@Override
	public void addGuildFightActivitiesRank(int guildId) {
		redisService.incrby(RankService.GUILD_FIGHT_ACTIVITIES_RANK, 1, String.valueOf(guildId));
	}

	@Override
	public void sendMarriageFightRankReward() {
	}

	@Override
	public void delMarriageFightActivitiesRank(int campId) {
		redisService.delSortedSet(RankService.MARRIAGE_FIGHT_ACTIVITIES_RANK, String.valueOf(campId));
	}

	@Override
	public boolean hasDuplicateActivity(ActivityInfo activityInfo) {
		// 同类型、时间重叠、渠道相交的另一个开启中的活动
		for (ActivityInfo info : getAllActivityInfo()) {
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
				map.put(info.getActivityType(), info);
			}
		}
		return map;
	}

	@Override
	public void deleteActivityFromGm(Integer activityId,String operator) {
		// 调用方传入 (活动类型, 活动key)
		for (ActivityInfo info : getAllActivityInfo()) {
			if (info.getActivityType() == activityId && StringUtils.equals(info.getKey(), operator)) {
				cacheService.delete(info);
			}
		}
		initActivityInfos();
	}

	@Override
	public void updateActivityFromGm(JSONObject json) throws Exception {
		cacheService.update(applyJson(json));
		initActivityInfos();
	}

	@Override
	public boolean updateActivityDetailFromGm(JSONObject json) throws Exception {
		cacheService.update(applyJson(json));
		return true;
	}

	@Override
	public Map<Integer, Integer> getPlayerLotteryRateMap(WorldPlayer player) {
		return new HashMap<>();
	}

	@Override
	public int getEquipLotteryMinPurple(WorldPlayer player) {
		return 0;
	}

	@Override
	public void checkAndSendNoviceRedPacketReward(WorldPlayer player) {
	}

	@Override
	public boolean isInNoviceTime(WorldPlayer player, int activityId) {
		// activityId 为天数: 角色创建后该天数内
		Date createTime = player.getPlayer().getCreateTime();
		return createTime != null && System.currentTimeMillis() - createTime.getTime() < activityId * 24L * 3600 * 1000;
	}

	@Override
	public void checkExchangeReddot(WorldPlayer player) {
	}

	@Override
	public List<DailyDiscountConfig> getDailyDiscountConfig(WorldPlayer player) {
		return new ArrayList<>();
	}

	@Override
	public void sendLuckActivityInfo(WorldPlayer player) {
	}

	@Override
	public void addCumulativeRank(int rankId, int playerId, String name, int score) {
		// 调用方传入 (玩家ID, 活动类型, 排行key, 数值): 活动开启中才累计
		if (activitiesInfoMap.containsKey(playerId)) {
			redisService.incrby(name, score, String.valueOf(rankId));
		}
	}

	@Override
	public void sendCumulativeRankReward(ActivityInfo activityInfo) {
	}

	@Override
	public void sendRechargeRebateByMail(ActivityInfo info, WorldPlayer player) {
	}

	@Override
	public void sendVOList(WorldPlayer player) {
	}

	@Override
	public void activityTaskCheck(WorldPlayer wPlayer, String checkType, int activityType, int extParam, int taskCount) {
	}

	@Override
	public PlayerActivitiesTaskInfo getPlayerActivitiesTaskInfo(WorldPlayer player) {
		return null;
	}

	@Override
	public List<ChristmasGiftLotteryConfig> getChristmasGiftLottery() {
		return new ArrayList<>();
	}

	@Override
	public List<ActivityInfo> getActivitiesList(String title) {
		return cacheService.getList(" FROM ActivityInfo WHERE title LIKE ?", "%" + StringUtils.defaultString(title) + "%");
	}

	@Override
	public void updateSpecialActivityConfig(String type, String scale) {
	}

	@Override
	public List<ActivityInfo> getActivitiesList(Map<String, Object> params) {
		return cacheService.getBeanList(ActivityInfo.class, params);
	}

	@Override
	public void initActivityConfig() {
	}

	@Override
	public void sendPenaltyRankReward(ActivityInfo actInfo) {
	}

	@Override
	public void sendFootballQuizRankReward() {
	}

	@Override
	public void sendFootballQuizReward() {
	}

	@Override
	public List<FootballTeam> getAllFootballTeam() {
		return new ArrayList<>();
	}

	@Override
	public void syncUpdateFootballQuiz() {
	}

	@Override
	public void syncUpdateFootballQuiz(boolean isInServer) {
	}

	@Override
	public int getTeamMapFlopRebate(WorldPlayer player) {
		return 0;
	}

	@Override
	public void checkUserBackLoginTime(WorldPlayer player) {
	}

	@Override
	public boolean giveFlower(int recId, String recName, int sendId1, int flowerId, int number1) {
		return false;
	}

	@Override
	public void sendFlowerRankActivityReward(ActivityInfo activityInfo) {
	}
}
