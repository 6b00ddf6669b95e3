/*
 * Caches badge configuration from the cache in three static maps: for each type, a map from level
 * to Badge, plus that type's highest and lowest level. It also keeps each player's badge levels in
 * a PlayerBadge record. initBadgesInfo must have filled badgesMap before player records are
 * created or sent, since those paths read the static maps directly. From a player's levels the
 * service derives attribute bonuses, builds the badge list message, and sets red dot 125 to show
 * whether some badge can currently be upgraded.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.badge.GetBadgeListOK;
import com.privelix.empire.world.bean.Badge;
import com.privelix.empire.world.bean.PlayerBadge;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IBadgeService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * @Description 角色徽章
 */
@Service("com.privelix.empire.world.server.service.base.impl.BadgeService")
public class BadgeService implements IBadgeService {

    private Logger log = Logger.getLogger(BadgeService.class);

    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    private ICacheService cacheService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
    private IPlayerRedDotService playerRedDotService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
    private IPlayerItemService playerItemService;

    //徽章信息，Map<徽章类型，Map<等级，Badge实体>>
    public static Map<Byte, Map<Integer, Badge>> badgesMap;
    //各类型徽章的最高等级 <徽章类型，等级>
    public static Map<Byte, Integer> maxBadgeLevel;
    //各类型徽章的初始等级 <徽章类型，等级>
    public static Map<Byte, Integer> minBadgeLevel;

    /**
     * 初始化徽章信息
     */
    @Override
    public void initBadgesInfo() {
        // Each call builds fresh maps, so a reload replaces earlier data completely. When two rows
        // share a type and level, the later row wins. For levels 1, 5 and 3 of one type, min ends
        // at 1 and max at 5.
        try {
            badgesMap = new HashMap<Byte, Map<Integer, Badge>>();
            maxBadgeLevel = new HashMap<Byte, Integer>();
            minBadgeLevel = new HashMap<Byte, Integer>();
            List<Badge> badges = cacheService.getAll(Badge.class);
            if (badges != null && badges.size() > 0) {
                for (Badge badge : badges) {
                    //徽章类型
                    Byte type = badge.getType();
                    //徽章等级
                    Integer level = badge.getLevel();
                    Map<Integer, Badge> badgeMap;
                    if (badgesMap.containsKey(type)) {
                        badgeMap = badgesMap.get(type);
                    } else {
                        badgeMap = new HashMap<Integer, Badge>();
                    }
                    badgeMap.put(level, badge);
                    badgesMap.put(type, badgeMap);
                    // 初始化最大值|最小值
                    if (!maxBadgeLevel.containsKey(type) || maxBadgeLevel.get(type) < level) {
                        maxBadgeLevel.put(type, level);
                    }
                    if (!minBadgeLevel.containsKey(type) || minBadgeLevel.get(type) > level) {
                        minBadgeLevel.put(type, level);
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
            this.log.error(e, e);
        }
    }

    /**
     * 徽章加成属性，Map<属性ID,属性值>
     */
    @Override
    public Map<Integer, Integer> getBadgeAttribute(WorldPlayer player) {
        //玩家徽章信息，Map key:徽章类型 Value:每种徽章的等级
        PlayerBadge playerBadge = getPlayerBadgeInfoByPlayerId(player.getId());
        Map<Byte, Integer> badgeMap = playerBadge.getPlayerBadgeInfo();
        //徽章的加成属性 Map<属性ID,属性值>
        Map<Integer, Integer> badgeAttribute = new HashMap<Integer, Integer>();
        if (badgeMap == null) {
            return badgeAttribute;
        }
        Integer attribute = 0;
        for (Byte type : badgeMap.keySet()) {
            Integer BadgeLevel = badgeMap.get(type);
            attribute = badgesMap.get(type).get(BadgeLevel).getAddAttribute();
            if (attribute == null || attribute < 0) {
                attribute = 0;
            }
            // 各类加成属性ID
            switch (type) {
                case 1:
                    badgeAttribute.put(1, attribute);
                    break;
                case 2:
                    badgeAttribute.put(3, attribute);
                    break;
                case 3:
                    badgeAttribute.put(4, attribute);
                    break;
            }
        }
        return badgeAttribute;
    }

    @Override
    public void sendPlayerBadgeInfo(WorldPlayer player) {
        List<Byte> genre = new ArrayList<Byte>();
        List<Integer> level = new ArrayList<Integer>();
        List<Integer> maxLevel = new ArrayList<Integer>();
        List<Integer> attribute = new ArrayList<Integer>();
        List<Integer> itemId = new ArrayList<Integer>();
        List<Integer> itemNum = new ArrayList<Integer>();
        List<Integer> itemCount = new ArrayList<Integer>();
        PlayerBadge playerBadge = getPlayerBadgeInfoByPlayerId(player.getId());
        Map<Byte, Integer> playerBadgeLevelMap = playerBadge.getPlayerBadgeInfo();
        for (Byte type : badgesMap.keySet()) {
            Badge badge;
            if (playerBadgeLevelMap.containsKey(type)) {
                badge = badgesMap.get(type).get(playerBadgeLevelMap.get(type));
            } else {
                badge = badgesMap.get(type).get(minBadgeLevel.get(type));
            }
            genre.add(badge.getType());
            level.add(badge.getLevel());
            maxLevel.add(maxBadgeLevel.get(type));
            attribute.add(badge.getAddAttribute());
            String useItems = badge.getCost();
            List<RewardInfo> rewardList = ServiceUtils.getRewardInfo(useItems, (int) player.getPlayer().getSex());
            for (int i = 0; i < rewardList.size(); i++) {
                itemId.add(rewardList.get(i).getItem().getId());
                itemNum.add(rewardList.get(i).getCount());
            }
            itemCount.add(rewardList.size());
        }
        GetBadgeListOK ok = new GetBadgeListOK();
        ok.setAchievementPort(ServiceManager.getManager().getPlayerItemService().getPlayerItemNum(player, 19));// 成就点数
        ok.setGenre(ServiceUtils.getBytes(genre.toArray()));
        ok.setLevel(ServiceUtils.getInts(level.toArray()));
        ok.setMaxLevel(ServiceUtils.getInts(maxLevel.toArray()));
        ok.setAttribute(ServiceUtils.getInts(attribute.toArray()));
        ok.setItemId(ServiceUtils.getInts(itemId.toArray()));
        ok.setItemNum(ServiceUtils.getInts(itemNum.toArray()));
        ok.setItemCount(ServiceUtils.getInts(itemCount.toArray()));
        player.sendData(ok);
    }


    @Override
    public Map<Byte, Map<Integer, Badge>> getBadgeList() {
        // Loads the configuration again whenever the map is empty, so an empty Badge table makes
        // every call query the cache.
        if (badgesMap.isEmpty()) {
            this.initBadgesInfo();
        }
        return badgesMap;
    }

    @Override
    public Map<Byte, Integer> getMaxBadgeLevel() {
        if (maxBadgeLevel.isEmpty()) {
            this.initBadgesInfo();
        }
        return maxBadgeLevel;
    }

    @Override
    public Map<Byte, Integer> getMinBadgeLevel() {
        if (minBadgeLevel.isEmpty()) {
            this.initBadgesInfo();
        }
        return minBadgeLevel;
    }

    /**
     * 从缓存获取玩家徽章信息
     *
     * @param playerId
     * @return PlayerBadge
     */
    @Override
    public PlayerBadge getPlayerBadgeInfoByPlayerId(Integer playerId) {
        PlayerBadge playerBadge = null;
        try {
            playerBadge = (PlayerBadge) cacheService.getBeanByPlayerId(PlayerBadge.class, playerId);
            if (playerBadge == null) {
                //初始化初始等级的徽章，Map<徽章类型,徽章初始等级>
                Map<Byte, Integer> badgeMap = new HashMap<Byte, Integer>();
                for (Byte type : badgesMap.keySet()) {
                    badgeMap.put(type, minBadgeLevel.get(type));
                }
                playerBadge = new PlayerBadge();
                playerBadge.setPlayerId(playerId);
                playerBadge.setPlayerBadgeInfo(badgeMap);
                playerBadge = (PlayerBadge) cacheService.addBeanByPlayerOnly(playerBadge, playerId);
            }
        } catch (Throwable e) {
            this.log.error(e, e);
        }
        return playerBadge;
    }

    @Override
    public void updatePlayerBadgeInfo(PlayerBadge playerBadge) {
        try {
            cacheService.update(playerBadge);
        } catch (Throwable e) {
            this.log.error(e);
        }
    }

    @Override
    public void checkBadgeUpgradeStatus(WorldPlayer worldPlayer) {
        int playerId = worldPlayer.getId();
        // Players at level 15 or below always get the red dot cleared without any cost check.
        if (worldPlayer.getLevel() <= 15) {
            playerRedDotService.addRedDot(playerId, PlayerRedDotService.REDDOTTYPE_125, (short) 0);
            return;
        }
        PlayerBadge playerBadge = getPlayerBadgeInfoByPlayerId(playerId);
        Map<Byte, Integer> playerBadgeInfo = playerBadge.getPlayerBadgeInfo();
        Map<Byte, Map<Integer, Badge>> badgeList = getBadgeList();
        for (Map.Entry<Byte, Integer> entry : playerBadgeInfo.entrySet()) {
            byte badgeType = entry.getKey();
            Integer maxLevel = getMaxBadgeLevel().get(badgeType);
            Integer currentLevel = entry.getValue();
            if (currentLevel >= maxLevel) {
                continue;
            }
            Badge badge = badgeList.get(badgeType).get(currentLevel);
            // A stored level with no matching config row is logged and skipped rather than failing
            // the whole check.
            if (null == badge) {
                log.error("玩家: " + playerId + " 存在错误的徽章信息,类型:" + badgeType + "等级: " + currentLevel);
                continue;
            }
            List<RewardInfo> rewardList = ServiceUtils.getRewardInfo(badge.getCost(), worldPlayer.getPlayer().getSex());
            boolean enable = true;
            for (RewardInfo rewardInfo : rewardList) {
                if (playerItemService.getPlayerItemNum(worldPlayer, rewardInfo.getItem().getId()) < rewardInfo.getCount()) {
                    enable = false;
                    break;
                }
            }
            if (enable) {
                playerRedDotService.addRedDot(playerId, PlayerRedDotService.REDDOTTYPE_125, (short) 1);
                return;
            }
        }
        playerRedDotService.addRedDot(playerId, PlayerRedDotService.REDDOTTYPE_125, (short) 0);
    }

}
