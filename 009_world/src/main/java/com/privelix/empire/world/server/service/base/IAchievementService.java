package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Achievement;
import com.privelix.empire.world.bean.PlayerAchievement;
import com.privelix.empire.world.bean.PlayerAchievementInfo;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;

/**
 * 成就服务接口
 */
public interface IAchievementService {
	/**
	 * 服务器启动,基本初始化
	 */
	public void start();
	
	/**
	 * 玩家下线调用
	 * @param playerId
	 */
	public void savePlayerAchievement(int playerId);

	/**
	 * 成就任务检测
	 * @param taskType 任务类型
	 * @param checkType 检测类型(0:增加，1:减少，2:设为最大)
	 * @param status 0:会玩家在线,1:玩家不在线
	 * @param senderId 触发任务检测的玩家标识(一般为角色ID)
	 */
	public void check(int taskType, String checkType, int status, int senderId);
	
	/**
	 * 成就列表发送给玩家
	 * @param player
	 */
	public void sendVOList(WorldPlayer player);
	
	/**
	 * Changes the status of one achievement, given by id, for this player.
	 */
	public void changeAchievementStatus(WorldPlayer player, int id);

	/**
	 * 领取成就奖励
	 * @param wplayer
	 * @param achievementId
	 */
	public void receiveAwards(WorldPlayer wplayer,int achievementId);
	
	/**
	 * 获取全部成就
	 * @return
	 */
	public List<Achievement> getAllAchievement();
	
	/**
	 * 获取某玩家成就数量
	 * @return
	 */
	public int getAchievementNum(int playerId);
	
	/**
	 * Returns the achievements that serve as titles.
	 */
	public List<Achievement> getAchievementTitle();
	
	/**
	 * Returns all achievement records for one player, looked up by player id.
	 */
	public List<PlayerAchievement> getPlayerAchievement(int playerId);
	
	/**
	 * 更新玩家成就信息
	 */
	public void update(PlayerAchievementInfo info);
	
	/**
	 * Returns the summary achievement info for one player. It pairs with
	 * update(PlayerAchievementInfo).
	 */
	public PlayerAchievementInfo getPlayerAchievementInfo(int playerId);

	/**
	 * Resets the task progress of the listed achievements for one player.
	 */
	public void resetXQBSTaskProgress(int playerId, List<Integer> achievementIds);
}
