/*
 * Declares access to activity log records and per-player activity task records. It covers fetching
 * and updating a log record by id, initializing a player's log, and refreshing that player's task
 * table, which returns an integer-to-integer map. It also handles players already online at server
 * start and gets a record per player and activity pair, creating one when absent.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.PlayerActivitiesTaskInfo;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Map;

/**
 * 
* <p>Title:IActivitiesLogInfoService.java</p>
* <p>Description:活动日志表</>
 */
public interface IActivitiesLogInfoService {

	public ActivitiesLogInfo getActivityLogInfoById(int activityId);
	
	/**
	 * Reports success as a boolean, unlike the player overload below, which returns a map.
	 */
	public boolean updateActivityLogInfo(ActivitiesLogInfo activitiesLogInfo);
	
	/**
	 * 初始化玩家活动日志表
	 * @param player
	 */
	public void initActivityLogInfo(WorldPlayer player);
	
	/**
	 * 更新指定玩家对应的活动task表
	 * @param player
	 * @return
	 */
	public Map<Integer,Integer> updateActivityLogInfo(WorldPlayer player);
	
	/**
	 * 服务器初始化时若有玩家在线的情况下需做处理
	 */
	public void initOnlinePlayer();

	/**
	 * 查找对应playerId于activityId的对象，不存在则创建
	 * @param playerId
	 * @param activityId
	 * @return
	 */
	public PlayerActivitiesTaskInfo getPlayerActiveTaskInfoById(int playerId, int activityId);
}
