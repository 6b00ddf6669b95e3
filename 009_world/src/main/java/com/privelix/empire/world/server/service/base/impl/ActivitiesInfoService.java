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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.json.JSONObject;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
public class ActivitiesInfoService implements IActivitiesInfoService {
	/** 星期几 -> 精英副本加成, 由活动配置载入 */
	public static final Map<Integer, Integer> dayOfWeek4EliteCopyMap = new ConcurrentHashMap<Integer, Integer>();
	/** 星期几 -> 组队副本加成 */
	public static final Map<Integer, Integer> dayOfWeek4TeamCopyMap = new ConcurrentHashMap<Integer, Integer>();

	@Override
	public void initActivityInfos() {
	}

	@Override
	public String addActivityInfoFromGm(ActivityInfo activityInfo, boolean force) {
		return null;
	}

	@Override
	public List<ActivityInfo> getAllActivityInfo() {
		return new ArrayList<>();
	}

	@Override
	public PageList<ActivityInfo> getActivitiesList(String title,int page,int max) {
		return null;
	}

	@Override
	public ActivityInfo getActivityInfoById(int id) {
		return null;
	}

	@Override
	public ActivityInfo getActivityInfo(String title,Integer maxLevel) {
		return null;
	}

	@Override
	public void activityInfoCheckMain(final int activityType, final int taskType, final WorldPlayer player,final Object[] paramInfo,int ... senderIds) {
	}

	@Override
	public boolean activityIsProcessing(int activityId) {
		return false;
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
		return new HashMap<>();
	}

	@Override
	public Map<Integer,ActivityInfo> getPlayerActivityInfos(WorldPlayer player) {
		return new HashMap<>();
	}

	@Override
	public GetActivityListInfoOK getActivityListInfoOK() {
		return null;
	}

	@Override
	public void loginActivitiesCheck(WorldPlayer worldPlayer) {
	}

	@Override
	public void logoutActivitiesCheck(WorldPlayer worldPlayer) {
	}

	@Override
	public float getActivityRate(int player, int proportion) {
		return 0;
	}

	@Override
	public void sendPlayerList(WorldPlayer worldPlayer) {
	}

	@Override
	public void sendPlayerActivityInfo(WorldPlayer worldPlayer,int activity, int proportion) {
	}

	@Override
	public float getActivityMoneyRate(int playerId) {
		return 0;
	}

	@Override
	public float getActivityExpRate(int playerId) {
		return 0;
	}

	@Override
	public float getActivityArenaRate(int playerId) {
		return 0;
	}

	@Override
	public float getActivityDropRate(int playerId) {
		return 0;
	}

	@Override
	public void addMarriageFightActivitiesRank(int campId) {
	}

	@Override
	public void addGuildFightActivitiesRank(int guildId) {
	}

	@Override
	public void sendMarriageFightRankReward() {
	}

	@Override
	public void delMarriageFightActivitiesRank(int campId) {
	}

	@Override
	public boolean hasDuplicateActivity(ActivityInfo activityInfo) {
		return false;
	}

	@Override
	public List<Integer> getPlayerChannelActivityInfoIds(WorldPlayer player) {
		return new ArrayList<>();
	}

	@Override
	public Map<Integer, ActivityInfo> getPlayerChannelActivityInfoMap(WorldPlayer player) {
		return new HashMap<>();
	}

	@Override
	public void deleteActivityFromGm(Integer activityId,String operator) {
	}

	@Override
	public void updateActivityFromGm(JSONObject json) throws Exception {
	}

	@Override
	public boolean updateActivityDetailFromGm(JSONObject json) throws Exception {
		return false;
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
		return false;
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
		return new ArrayList<>();
	}

	@Override
	public void updateSpecialActivityConfig(String type, String scale) {
	}

	@Override
	public List<ActivityInfo> getActivitiesList(Map<String, Object> params) {
		return new ArrayList<>();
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
