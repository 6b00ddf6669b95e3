/*
 * Declares online-time reward handling: lookup of a player's PlayerOnlineReward by id, and
 * duration updates and login handling that take the current time. It also declares the reward
 * check, a listing of all rewards and their config strings.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.OnlineReward;
import com.privelix.empire.world.bean.PlayerOnlineReward;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Date;
import java.util.List;

public interface IOnlineRewardService {

    
    PlayerOnlineReward getPlayerOnlineReward(int playerId);
    /** 检查并更新在线时长 */
    void updatePlayerOnlineDuration(WorldPlayer player, Date now);
    /** 判断是否可领奖，并修改相关数据 */
    boolean isRewardEnable(WorldPlayer player);
    /** 获取所有在线奖励 */
    List<OnlineReward> getAll();
    /**玩家上线*/
    void playerLogin(WorldPlayer player, Date now);
	List<String> getOnlineRewardConfig();
    
}
