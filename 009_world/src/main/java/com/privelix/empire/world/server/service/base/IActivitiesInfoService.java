package com.privelix.empire.world.server.service.base;

import com.privelix.db.page.PageList;
import com.privelix.empire.protocol.data.activity.GetActivityListInfoOK;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.ChristmasGiftLotteryConfig;
import com.privelix.empire.world.bean.DailyDiscountConfig;
import com.privelix.empire.world.bean.FootballTeam;
import com.privelix.empire.world.bean.PlayerActivitiesTaskInfo;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * 
* <p>Title:IActivitiesInfoService.java</p>
* <p>Description:活动相关接口</p>
 */
public interface IActivitiesInfoService {
	
	/**
	 * 服务器启动,基本初始化
	 */
	public void initActivityInfos();
	
	/**
	 * 处理gm后台添加活动
	 * @param activityInfo
	 * @param force	是否无条件添加（includes添加）
	 * @return
	 */
	public String addActivityInfoFromGm(ActivityInfo activityInfo, boolean force);
	
	/**
	 * Returns every activity, with no filtering by player or state.
	 */
	public List<ActivityInfo> getAllActivityInfo();
	
	/**
	 * Returns one page of activities matching a title. The page and max arguments pick the page
	 * and its size.
	 */
	public PageList<ActivityInfo> getActivitiesList(String title,int page,int max);
	
	/**
	 * Returns one activity by its id.
	 */
	public ActivityInfo getActivityInfoById(int id);


	/**
	 * 获得玩家此活动的信息
	 * @param title
	 * @param maxLevel
	 * @return
	 */
	public ActivityInfo getActivityInfo(String title,Integer maxLevel);
	
	
	/**
	 * @param activityType  活动大类型
	 * @param taskType  具体任务类型
	 * @param player
	 * @param paramInfo
	 * @param senderIds
	 */
	public void activityInfoCheckMain(final int activityType, final int taskType, final WorldPlayer player,final Object[] paramInfo,int ... senderIds);
	
	/**
	 * 判定某个活动是否处于开放中
	 * @param activityId
	 * @return
	 */
	public boolean activityIsProcessing(int activityId);

    /**
     * Tells whether the player currently qualifies for a marriage discount.
     */
    public boolean existsMarryDiscount(WorldPlayer player);

	
	/**
	 * 活动信息检测后子逻辑段
	 * @param player
	 * @param activityType
	 * @param checkType
	 * @param noticeClient
	 */
	public void activityInfoCheckSub(final WorldPlayer player,final int activityType,final int checkType,final  boolean noticeClient);
	
	/**
	 * 获得所有有效的活动map
	 * @return
	 */
	public Map<Integer,ActivityInfo> getActivitiesInfoMap();
	
	/**
	 * 玩家处于当前等级可享有的各活动信息Map IDS:activity,conditionType+conditionValue
	 * 每新加入一类新活动都需在此处设置活动是否全局（public）属性
	 * @param player
	 * @return
	 */
	public Map<Integer,ActivityInfo> getPlayerActivityInfos(WorldPlayer player);
	
	/**
	 * 获得当前活动列表,活动信息
	 * @return
	 */
	public GetActivityListInfoOK getActivityListInfoOK();
	
	/**
	 * 登陆时活动检测,activityType为0
	 * @param worldPlayer
	 */
	public void loginActivitiesCheck(WorldPlayer worldPlayer);
	
	/**
	 * 退出登陆时活动检测,activityType为0
	 * @param worldPlayer
	 */
	public void logoutActivitiesCheck(WorldPlayer worldPlayer);
	
	/**
	 * 拿到玩家可获得的各类加成,当没有活动的情况下,返回的是1.0(100%)
	 * @param player
	 * @param proportion 10: 金币，11：道具，12：竞技币，13: 经验
	 * @return
	 */
	public  float getActivityRate(int player, int proportion);
	
	/**
	 * 主动拉活动列表
	 * @param worldPlayer
	 */
	public void sendPlayerList(WorldPlayer worldPlayer);

	/**
	 * playar.xls设置的活动加成
	 * @param worldPlayer
	 * @param activity 活动编号
	 * @param proportion
	 */
	public void sendPlayerActivityInfo(WorldPlayer worldPlayer,int activity, int proportion);
	
	/**
	 * 拿到玩家金币活动加成信息
	 * @param playerId
	 * @return
	 */
	public float getActivityMoneyRate(int playerId);
	
	/**
	 * 拿到玩家经验活动加成信息
	 * @param playerId
	 * @return
	 */
	public float getActivityExpRate(int playerId);
	
	/**
	 * 拿到玩家奖励币活动加成信息
	 * @param playerId
	 * @return
	 */
	public float getActivityArenaRate(int playerId);
	
	/**
	 * 拿到玩家装备掉率活动加成信息
	 * @param playerId
	 * @return
	 */
	public float getActivityDropRate(int playerId);

	/**
	 * 添加竞技活动到阵营战市场
	 * @param campId
	 */
	public void addMarriageFightActivitiesRank(int campId);
	
	/**
	 * 添加公会战到阵营战市场
	 * @param guildId
	 */
	public void addGuildFightActivitiesRank(int guildId);
	
	/**
	 * 阵营战市场排行奖励
	 */
	public void sendMarriageFightRankReward();

	/**
	 * 删除阵营战市场排行
	 * @param campId
	 */
	public void delMarriageFightActivitiesRank(int campId);
	
	
	/**
	 * 判断某类型的活动是否存重复
	 * @param activityInfo
	 * @return
	 */
	public boolean hasDuplicateActivity(ActivityInfo activityInfo);

	/**
	 * 得到玩家渠道Id 新增或活动下对应的活动ID
	 * @param player
	 * @return
	 */
	public List<Integer> getPlayerChannelActivityInfoIds(WorldPlayer player);

	/**
	 * Same lookup as getPlayerChannelActivityInfoIds, but returns the activities keyed by id
	 * instead of a list of ids.
	 */
	public Map<Integer, ActivityInfo> getPlayerChannelActivityInfoMap(WorldPlayer player);
	
	/**
	 * Removes an activity from the GM tool. The operator is the name of the GM account making the
	 * change.
	 */
	public void deleteActivityFromGm(Integer activityId,String operator);
	
	/**
	 * GM后台修改活动的基本信息，影响玩家活动列表
	 * @param json
	 * @throws Exception 
	 */
	public void updateActivityFromGm(JSONObject json) throws Exception;
	
	/**
	 * gm后台修改活动的详细信息，不影响玩家活动列表
	 * @param json
	 * @return
	 * @throws Exception 
	 */
	public boolean updateActivityDetailFromGm(JSONObject json) throws Exception;

	/**
	 * Returns the player's lottery rates as a map of Integer to Integer.
	 */
	public Map<Integer, Integer> getPlayerLotteryRateMap(WorldPlayer player);

	/**
	 * Returns the minimum purple-quality setting for this player's equipment lottery.
	 */
	public int getEquipLotteryMinPurple(WorldPlayer player);

	/**
	 * 检查新手红包领取条件，达成后发放奖励
	 * @param player
	 */
    public void checkAndSendNoviceRedPacketReward(WorldPlayer player);

	/**
	 * 当前玩家是否处于新手礼包活动施行时段内
	 * @param player
	 * @return
	 */
    public boolean isInNoviceTime(WorldPlayer player, int activityId);

    /**
     * Checks whether the player's exchange red dot should be shown.
     */
    public void checkExchangeReddot(WorldPlayer player);

	/**
	 * 获取玩家的每日折扣打折情况
	 * @param player 玩家
	 * @return 活动排除：活动id 打折信息：配置ID
	 */
    public List<DailyDiscountConfig> getDailyDiscountConfig(WorldPlayer player);
    
    /**
     * Sends the luck activity information to the player.
     */
    public void sendLuckActivityInfo(WorldPlayer player);

	/**
	 * Adds a player's score, with their name, to the cumulative ranking given by rankId.
	 */
	public void addCumulativeRank(int rankId, int playerId, String name, int score);

	/**
	 * Sends out the cumulative ranking rewards for the given activity.
	 */
	public void sendCumulativeRankReward(ActivityInfo activityInfo);

    /**
     * Sends the recharge rebate for one activity to one player by mail.
     */
    void sendRechargeRebateByMail(ActivityInfo info, WorldPlayer player);

    /**
     * 活动列表中“体验专区”、“组队赛”活动在线标记
     * @param player
     */
	public void sendVOList(WorldPlayer player);

	/**
	 * Checks the player's activity task progress. checkType, extParam and taskCount work as in the
	 * other check methods.
	 */
	public void activityTaskCheck(WorldPlayer wPlayer, String checkType, int activityType, int extParam, int taskCount);

	/**
	 * Returns the activity task record for this player.
	 */
	public PlayerActivitiesTaskInfo getPlayerActivitiesTaskInfo(WorldPlayer player);
	
	/**
	 * 圣诞抽奖金币翻倍活动,取下一步配置信息
	 * @return
	 */
	public List<ChristmasGiftLotteryConfig> getChristmasGiftLottery();

	/**
	 * 根据标题,模糊查询活动列表
	 * @param title
	 */
	public List<ActivityInfo> getActivitiesList(String title);

	/**
	 * Updates the special activity configuration of the given type with a new scale.
	 */
	public void updateSpecialActivityConfig(String type, String scale);
	
	/**
	 * Queries activities using a map of criteria. Other overloads filter by title alone or by
	 * title with paging.
	 */
	public List<ActivityInfo> getActivitiesList(Map<String, Object> params);
	
	/**
	 * Loads the activity configuration.
	 */
	public void initActivityConfig();

	/**
	 * Sends out the penalty ranking rewards for the given activity.
	 */
	public void sendPenaltyRankReward(ActivityInfo actInfo);

	/**
	 * Sends out the football quiz ranking rewards.
	 */
	public void sendFootballQuizRankReward();

	/**
	 * Sends out the football quiz rewards.
	 */
	public void sendFootballQuizReward();

	/**
	 * 取全部足球队信息
	 * @return
	 */
	public List<FootballTeam> getAllFootballTeam();

	/**
	 * 同步更新数据库中的赛事信息
	 */
	public void syncUpdateFootballQuiz();
	
	/**
	 * Overload of syncUpdateFootballQuiz with an isInServer flag.
	 */
	public void syncUpdateFootballQuiz(boolean isInServer);

	/**
	 * Returns this player's flop rebate on the team map.
	 */
	public int getTeamMapFlopRebate(WorldPlayer player);
	
	/**
	 * Checks the time of this player's return login.
	 */
	public void checkUserBackLoginTime(WorldPlayer player);

	/**
	 * Gives flowers from the sender to the receiver. Returns false when the gift does not go
	 * through.
	 */
	public boolean giveFlower(int recId, String recName, int sendId1, int flowerId, int number1);

	/**
	 * Sends out the flower ranking rewards for the given activity.
	 */
	public void sendFlowerRankActivityReward(ActivityInfo activityInfo);
	
}
