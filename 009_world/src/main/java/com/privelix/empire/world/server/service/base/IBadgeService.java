/*
 * Declares badge configuration and per-player badge data. It covers loading badge info, sending it
 * to a player on login, and giving the attribute bonus map. Config is grouped by byte type and
 * then id, with the maximum and minimum level per type. It also fetches and updates a player's
 * badge record and checks whether upgrades are available.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Badge;
import com.privelix.empire.world.bean.PlayerBadge;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Map;

public interface IBadgeService {

    public void initBadgesInfo();

    /**
     * 玩家登录发勋章信息
     * @param player
     */
    void sendPlayerBadgeInfo(WorldPlayer player);

    /**
     * 获取勋章属性加成
     * @param player
     */
    public Map<Integer,Integer> getBadgeAttribute(WorldPlayer player);

    /**
     * Outer key is the badge type, inner key the badge id.
     */
    public Map<Byte,Map<Integer,Badge>> getBadgeList();

    /**
     * Keyed by badge type, like the map above.
     */
    public Map<Byte,Integer> getMaxBadgeLevel();
    
    public Map<Byte,Integer> getMinBadgeLevel();

    public PlayerBadge getPlayerBadgeInfoByPlayerId(Integer id);

	public void checkBadgeUpgradeStatus(WorldPlayer worldPlayer);

	public void updatePlayerBadgeInfo(PlayerBadge totalPlayerAttribute);
}
