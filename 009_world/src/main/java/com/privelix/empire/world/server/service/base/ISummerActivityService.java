package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.activity.PlayerWantedMonsterInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.Crowdfunding;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.bean.WantedMonster;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;
import java.util.Map;

/**
 * 暑假活动
 * 
 * 
 */
public interface ISummerActivityService {

	/**
	 * 下发暑假活动状态
	 * 
	 * @param wp
	 */
	public void pushActivityStatus(WorldPlayer wp);

	/**
	 * 玩家登录检查
	 * 
	 * @param wp
	 */
	public void playerLogin(WorldPlayer wp);

	/**
	 * 暑假 重新读取配置
	 */
	public void reloadConfig();

	/**
	 * 悬赏任务通关单人副本以后增加积分
	 * 
	 * @param wp
	 * @param mapId
	 */
	public void passSingleMap(WorldPlayer wp, int mapId);

	/**
	 * 悬赏任务通关组队副本以后增加积分
	 * 
	 * @param wp
	 * @param teamMap
	 */
	public void passTeamMap(WorldPlayer wp, TeamMap teamMap);

	/**
	 * 判断是不是可以领取指定的分数奖励
	 * 
	 * @param activityInfo
	 * @param pwmi
	 * @param score
	 */
	public boolean isTargetScoreRewardDrawble(final ActivityInfo activityInfo, final PlayerWantedMonsterInfo pwmi, final int score);

	/**
	 * 目标分数对应的奖励信息
	 * 
	 * @return
	 */
	public Map<Integer, List<RewardInfo>> getTargetScoreRewardInfoMap();

	/**
	 * 刷新悬赏总分
	 */
	public int getTotalScore(int playerId);

	/**
	 * 增加悬赏总分
	 */
	public void incrWantedScore(int playerId, int score);

	/**
	 * 清空悬赏怪物通关记录
	 * 
	 * @param playerId
	 */
	public void clearWantedScore(int playerId);

	/**
	 * 获取地图-怪物对应图
	 * 
	 * @return
	 */
	public Map<Byte, Integer> getWantedMonsterMap();

	/**
	 * 玩家悬赏怪物通关状态地图写入redis
	 * 
	 * @param playerId
	 */
	public void writeMonsterMap2Redis(int playerId) throws Exception;

	/**
	 * 推送当前悬赏怪物通关状态
	 * 
	 * @param wp
	 */
	public void pushWantedMonsterInfo(WorldPlayer wp);

	/**
	 * 根据怪物id获取怪物
	 * 
	 * @param id
	 * @return
	 */
	public WantedMonster getWantedMonsterById(int id);

	/**
	 * 查询悬赏怪物统计(某个玩家在悬赏怪物上的统计)
	 * 
	 * @param playerId
	 * @param activityInfo
	 * @return
	 */
	public PlayerWantedMonsterInfo getPlayerWantedMonsterInfo(int playerId, ActivityInfo activityInfo);

	/**
	 * 获取当前正在进行的悬赏怪物活动
	 * 
	 * @return
	 */
	public ActivityInfo getWantedMonsterActivity();

	/**
	 * 更新玩家的悬赏怪物数据
	 * 
	 * @param playerId
	 */
	public void updatePlayerWantedMonsterInfo(int playerId);

	/**
	 * 玩家返回市郊(开始悬赏怪物)
	 * 
	 * @param wp
	 */
	public void return2MainCity(WorldPlayer wp);

	/**
	 * 检查悬赏活动红点
	 * 
	 * @param wp
	 * @param activityInfo
	 * @param pwmi
	 */
	public void checkWantedMonsterActivityRedDot(WorldPlayer wp, ActivityInfo activityInfo, PlayerWantedMonsterInfo pwmi);

	/**
	 * 推出现在的投资情况
	 * @param wp
	 * @param consortia 投资编号
	 * @param consortiaCount 每个编号的档次[0-未投资/1-普通/2-进阶/3-至尊]
	 * @param consortiaClaim 档次对应的领取情况[0-未领取/1-已领取]
	 * @param consortiaCache 档次对应的缓存101-103
	 */
	public void pushGrowdfundingInfo(WorldPlayer wp, int[] consortia, int[] consortiaCount, int[] consortiaClaim, int[] consortiaCache);

	/**
	 * 返回所有的投资信息
	 * 
	 * @return
	 */
	public List<Crowdfunding> getAllCrowdfunding();

	/**
	 * @param id
	 * @return
	 */
	public Crowdfunding getCrowdfundingById(int id);

	/**
	 * 推出土豪福利通过记录
	 * 
	 * @param wp
	 */
	public void pushGrowdfundingLog(WorldPlayer wp);

	/**
	 * 领土土豪福利奖励
	 * 
	 * @param wp
	 * @param id 编号
	 */
	public void sendGrowdfundingReward(WorldPlayer wp, int id);
}
