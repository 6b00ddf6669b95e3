/*
 * Directional push handling. It covers per-player PlayerDirectionalPush state, DirectionalPush
 * lists by player and type, and a boolean condition check for one DirectionalPush. Pushes can fire
 * on login, on a timer or from a stored entry.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.DirectionalPush;
import com.privelix.empire.world.bean.PlayerDirectionalPush;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;

/**
 * 定向推送相关
 *
 */
public interface IPushService {
	
	/**
	 * 定时推送至在线用户中
	 * @param id  itemId
	 * @param times 时间类型
	 * @param minutes  时间
	 */
	void pushItemToPlayer(WorldPlayer player, int id, int times, int minutes);
	
	
	/**
	 * Evaluates a single DirectionalPush against the player and returns a boolean.
	 */
	boolean checkPushCondition(WorldPlayer player, DirectionalPush dp);
	
	List<DirectionalPush> getDpList(int playerId, int type);
	
	void pushStoredDirectionalPush(WorldPlayer player, int id);

	PlayerDirectionalPush getPlayerDirectionalPush(int playerId);

	void pushLoginDirectional(WorldPlayer player);
}
