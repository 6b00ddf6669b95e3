/*
 * Red dot state per player. It covers PlayerRedDot lookup by WorldPlayer or by id, adding and
 * removing dots by int key, removing activity dots for one player or for all players, keeping
 * RedDotSendInfo records, and sending update messages.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.PlayerRedDot;
import com.privelix.empire.world.bean.RedDotSendInfo;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;

/**
 * 角色红点类方法
 */
public interface IPlayerRedDotService {
	
	/**
	 * 获取玩家红点信息
	 */
	PlayerRedDot getPlyaerRedDot(WorldPlayer player);
	
	PlayerRedDot getPlyaerRedDot(int playerId);
	
    /**
     * 缓存更新
     */
    void update(PlayerRedDot playerRedDot);

    /**
     * 发送红点更新协议
     */
	void sendUpdateRedDot(WorldPlayer player);
	
	/**
	 * Pairs one key with one short isRedDot flag. The array form below takes parallel key and
	 * isRedDot arrays, and both forms carry a remList array.
	 */
	void sendUpdateRedDot(WorldPlayer player, int key, short isRedDot, int[] remList);
	
	void sendUpdateRedDot(WorldPlayer player, int[] key, short[] isRedDot, int[] remList);

	void addRedDot(int playerId, int key, short isRedDot);

	void removeRedDot(int playerId, int key);

	void addActivityRedDot(WorldPlayer player, int activetyId);

	void removeRedDotForActivity(WorldPlayer player, int activityId);

	void removeRedDotForActivity(WorldPlayer player, List<Integer> activityId);

	/**
	 * The only removal that takes no player; it works from a list of activity ids alone.
	 */
	void removeRedDotForActivityFromAllPlayers(List<Integer> activityId);
	
	void delRedDotSendInfo(RedDotSendInfo r);
	
	void updateRedDotSendInfo(RedDotSendInfo r);
	
	void initData();
}
