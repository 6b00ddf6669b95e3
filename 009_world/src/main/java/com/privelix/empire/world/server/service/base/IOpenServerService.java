package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.PlayerOpenServerInfo;
import com.privelix.empire.world.player.WorldPlayer;

/**
 * 开服活动接口
 */
public interface IOpenServerService {

	/**
	 * 创建开服活动
	 * @param playerId 角色ID
	 */
	void createPlayerOpenServer(int playerId);
	
	/**
	 * 得到开服活动信息
	 */
	public PlayerOpenServerInfo getPlayerOpenServerInfo(int playerId, boolean createIfNull);
	
	/**
	 * 根据不同任务类型，执行相关检查
	 * @param player
	 * @param taskType
	 * @param addCount 一次动作增加次数
	 * @param strong 强化等级
	 * @param star 升星等级
	 */
	public void taskCheck(WorldPlayer player, String taskType, int addCount, int strong, int star);
	
	/**
	 * 同步开服有奖信息
	 * @param player
	 */
	void sendOpenServerInfo(WorldPlayer player);
}
