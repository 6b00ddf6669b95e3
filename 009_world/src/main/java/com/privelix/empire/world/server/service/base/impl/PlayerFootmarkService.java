/*
 * Manages each player's footmarks: owning them, wearing one, upgrading and advancing them, and
 * deriving their property values and fighting power. All per-player state sits in one
 * PlayerFootmarkInfo held in the cache service. getPlayerFootmarkInfo loads or creates it and runs
 * refreshFootmarkInfo on every load, so daily blessing resets and removal of expired timed
 * footmarks happen whenever any method reads the info. Footmark definitions and the upgrade and
 * advance level rows are read from the same cache, and calculateFootmark turns them into stored
 * properties after creation and after each successful level change. Most mutating methods write
 * the whole info object back with update(), and online players are then sent packets or a player
 * update.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.footmark.UpdataFootmark;
import com.privelix.empire.world.bean.Footmark;
import com.privelix.empire.world.bean.FootmarkAdvanced;
import com.privelix.empire.world.bean.FootmarkUpgrade;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerFootmark;
import com.privelix.empire.world.bean.PlayerFootmarkInfo;
import com.privelix.empire.world.bean.UpgradeFootmarkRecord;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IMountsAdvancedService;
import com.privelix.empire.world.server.service.base.IMountsService;
import com.privelix.empire.world.server.service.base.IMountsUpgradeService;
import com.privelix.empire.world.server.service.base.IPlayerFootmarkService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.utils.JsonUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.PlayerFootmarkService")
public class PlayerFootmarkService implements IPlayerFootmarkService {
    private Logger log = Logger.getLogger(PlayerFootmarkService.class);

    /**
     * Serves both per-player info beans, looked up by a playerId parameter map, and the footmark
     * definition and level tables scanned by this class.
     */
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.ItemService")
    IItemService itemService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.MountsUpgradeService")
    IMountsUpgradeService mountsUpgradeService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.MountsAdvancedService")
    IMountsAdvancedService mountsAdvancedService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.MountsService")
    IMountsService mountsService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
    IPlayerItemService playerItemService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.TaskService")
    ITaskService taskService;
    /********************************** 添加 **********************************/
    public static final int ADD = 1;
    /********************************** 升阶 **********************************/
    public static final int UPGRADE = 2;
    /********************************** 进阶 **********************************/
    public static final int ADVANCE = 3;

    @Override
    public PlayerFootmarkInfo getPlayerFootmarkInfo(int playerId) {
        Map<String, Object> param = new HashMap<>();
        param.put("playerId", playerId);
        PlayerFootmarkInfo playerFootmarkInfo = null;
        try {
            playerFootmarkInfo = (PlayerFootmarkInfo) cacheService.getBean(PlayerFootmarkInfo.class, param);
            if (playerFootmarkInfo == null) {
                playerFootmarkInfo = new PlayerFootmarkInfo();
                playerFootmarkInfo.setPlayerId(playerId);
                // The bean returned by addBeanByPlayerOnly replaces the local one, so later edits
                // apply to the instance the cache hands back.
                playerFootmarkInfo = (PlayerFootmarkInfo) cacheService.addBeanByPlayerOnly(playerFootmarkInfo, playerId);
            }
            // Refresh runs on every load, new or cached, and it ends with an update() call, so
            // each read also writes the info back.
            refreshFootmarkInfo(playerFootmarkInfo);
        } catch (Throwable e) {
            // Failures are only logged; if getBean itself throws, the method returns null.
            log.error("", e);
        }
        return playerFootmarkInfo;
    }

    @Override
    public PlayerFootmarkInfo getPlayerFootmarkInfo(WorldPlayer player) {
        return getPlayerFootmarkInfo(player.getId());
    }


    @Override
    public void update(PlayerFootmarkInfo playerFootmarkInfo) {
        try {
            cacheService.update(playerFootmarkInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public PlayerFootmark getPlayerFootmark(PlayerFootmarkInfo playerFootmarkInfo, int footmarkId) {
        List<PlayerFootmark> playerFootmarkList = playerFootmarkInfo.getPlayerFootmarkList();
        int size = playerFootmarkList.size();
        // The bound checks both the starting size and the current size, so the loop stops early if
        // the list shrinks while it runs.
        for (int i = 0; i < size && i < playerFootmarkList.size(); i++) {
            PlayerFootmark playerFootmark = playerFootmarkList.get(i);
            if (playerFootmark.getFootmarkId() == footmarkId) {
                return playerFootmark;
            }
        }
        // Null means the player does not own this footmark id; callers use that to reject the
        // request.
        return null;
    }

    @Override
    public PlayerFootmark getIsUseFootmark(WorldPlayer player) {
        PlayerFootmarkInfo playerFootmarkInfo = getPlayerFootmarkInfo(player.getId());
        for (PlayerFootmark playerFootmark : playerFootmarkInfo.getPlayerFootmarkList()) {
            if (playerFootmark.getFootmarkId() == playerFootmarkInfo.getUseFootmark()) {
                return playerFootmark;
            }
        }
        return null;
    }

    @Override
    public UpgradeFootmarkRecord upgrade(WorldPlayer player, PlayerFootmarkInfo playerFootmarkInfo, int footmarkId) {
        UpgradeFootmarkRecord record = new UpgradeFootmarkRecord();
        PlayerFootmark playerFootmark = getPlayerFootmark(playerFootmarkInfo, footmarkId);
        if (playerFootmark == null) {
            return null;
        }
        // The row matched is the one for the current upgrade level, not the next one; advanced()
        // instead reads the row for level + 1.
        FootmarkUpgrade footmarkUpgrade = getFootmarkUpgradeByLevel(playerFootmark.getUpgradeLevel());
        if (footmarkUpgrade == null) {
            return null;
        }
        // Only the first cost entry is checked and consumed, while the record reports the row's
        // full cost list.
        ParamInfo paramInfo = footmarkUpgrade.getCost(0);
        if (paramInfo == null || !playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
            return null;
        }
        record.setCost(footmarkUpgrade.getCost());
        record.setLevel(playerFootmark.getUpgradeLevel());
        record.setResult((byte) 0);
        // The record shows the chance in percent, e.g. a probability of 2500 is reported as 25; a
        // guaranteed success overwrites it with 100 below.
        record.setRate(footmarkUpgrade.getProbability() / 100);
        // Items are taken before the roll, so they are spent whether the attempt succeeds or
        // fails.
        playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 129003);
        int beforeLevel = playerFootmark.getUpgradeLevel();
        boolean success = false;
        // Once the accumulated blessing reaches the row's threshold, success is certain and no
        // roll is made.
        if (playerFootmark.getUpgradeBlessingValue() >= footmarkUpgrade.getBlessing()) {
            success = true;
            record.setRate(100);
        } else {
            // The roll is compared with the raw probability, e.g. probability 2500 succeeds when
            // the roll is at most 2500.
            int randomNum = ServiceUtils.getRandomNum(1, 10001);
            int rate = footmarkUpgrade.getProbability();
            if (randomNum <= rate) {
                success = true;
            }
        }
        if (success) {
            playerFootmark.setUpgradeBlessingValue(0);
            record.setResult((byte) 1);
            playerFootmark.setUpgradeLevel((short) (playerFootmark.getUpgradeLevel() + 1));
            //计算足迹属性
            calculateFootmark(playerFootmark);
            update(playerFootmarkInfo);
        } else {
            // Each failure adds one blessing point. For example, with a threshold of 5, five
            // failures on the same day make the next attempt certain to succeed.
            playerFootmark.setUpgradeBlessingValue((short) (playerFootmark.getUpgradeBlessingValue() + 1));
            update(playerFootmarkInfo);
        }
        // Stamping today's date keeps refreshFootmarkInfo from clearing the blessing points earned
        // today.
        playerFootmark.setUpgradeDate(new Date());
        // The log records the level from before the attempt and the level after it.
        GameLogService.footmarkUpgrade(player.getId(), playerFootmark.getFootmarkId(), beforeLevel, paramInfo.getValue(), success, playerFootmark.getUpgradeLevel());
        return record;
    }

    @Override
    public void advanced(WorldPlayer player, int footmarkId) {
        PlayerFootmarkInfo playerFootmarkInfo = this.getPlayerFootmarkInfo(player);
        PlayerFootmark playerFootmark = this.getPlayerFootmark(playerFootmarkInfo, footmarkId);
        if (playerFootmark == null) {
            return;
        }
        // No row for level + 1 means there is no further advance, and the method stops before
        // charging.
        FootmarkAdvanced footmarkAdvanced = getFootmarkAdvancedByLevel(playerFootmark.getAdvancedLevel() + 1);
        if (footmarkAdvanced == null) {
            return;
        }
        // The footmark's upgrade level must reach the row's needLevel before an advance is
        // allowed.
        if (playerFootmark.getUpgradeLevel() < footmarkAdvanced.getNeedLevel()) {
            return;
        }
        ParamInfo paramInfo = footmarkAdvanced.getCost(0);
        if (paramInfo == null || !playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
            return;
        }
        playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 129004);
        // The blessing guarantee is evaluated before the roll and is then reused as the success
        // flag.
        boolean rs = footmarkAdvanced.getBlessing() <= playerFootmark.getAdvancedBlessingValue();
        int beforeLevel = playerFootmark.getAdvancedLevel();
        //如果没有祝福值,检测随机
        int randomNum = ServiceUtils.getRandomNum(1, 10001);
        int rate = footmarkAdvanced.getProbability();
        // The roll is drawn even when the blessing already guarantees success; either condition
        // leads to the success branch.
        if (rs || randomNum <= rate) {
            playerFootmark.setAdvancedLevel(playerFootmark.getAdvancedLevel() + 1);
            playerFootmark.setAdvancedBlessingValue(0);
            calculateFootmark(playerFootmark);
            rs = true;
        } else {
            rs = false;
            playerFootmark.setAdvancedBlessingValue(playerFootmark.getAdvancedBlessingValue() + 1);
        }
        playerFootmark.setAdvancedDate(new Date());
        // Type 3 matches the ADVANCE constant, and the result is sent as 1 or 0. The packet
        // carries the levels and properties just recalculated.
        this.sendUpdate(player, playerFootmark, 3, rs ? 1 : 0);
        GameLogService.footmarkAdvance(player.getId(), playerFootmark.getFootmarkId(), beforeLevel, paramInfo.getValue(), rs, playerFootmark.getAdvancedLevel());
        update(playerFootmarkInfo);
        // A second, full footmark JSON update follows the packet so the player's shown footmark
        // data changes too.
        sendUpdateFootmarkInfo(player, playerFootmark);
    }

    @Override
    public void changeState(WorldPlayer player, int footmarkId) {
        PlayerFootmark playerFootmark = null;
        PlayerFootmarkInfo playerFootmarkInfo = getPlayerFootmarkInfo(player);
        List<PlayerFootmark> playerMountsList = playerFootmarkInfo.getPlayerFootmarkList();
        for (PlayerFootmark pf : playerMountsList) {
            if (pf.getFootmarkId() == footmarkId) {
                playerFootmark = pf;
                break;
            }
        }
        if (playerFootmark == null) {
            return;
        }
        if (playerFootmarkInfo.getUseFootmark() == footmarkId) {
            playerFootmarkInfo.setUseFootmark(0);
        } else {
            playerFootmarkInfo.setUseFootmark(footmarkId);
        }
        update(playerFootmarkInfo);
    }

    @Override
    public void initPlayerData(WorldPlayer player) {
        PlayerFootmarkInfo playerFootmarkInfo = getPlayerFootmarkInfo(player);
        List<PlayerFootmark> playerMountsList = playerFootmarkInfo.getPlayerFootmarkList();
        playerMountsList.forEach(playerFootmark -> {
            calculateFootmark(playerFootmark);
        });
    }


    /**
     * 根据强化和进阶等级重新计算足迹属性和战斗力
     *
     * @param playerFootmark
     */
    private PlayerFootmark calculateFootmark(PlayerFootmark playerFootmark) {
        try {
            // A missing definition leaves the footmark unchanged, keeping whatever properties it
            // had before.
            Footmark footmark = (Footmark) cacheService.getBean(Footmark.class, playerFootmark.getFootmarkId());
            if (footmark == null) {
                return playerFootmark;
            }
            //计算进阶加成
            FootmarkAdvanced footmarkAdvanced = getFootmarkAdvancedByLevel(playerFootmark.getAdvancedLevel());
            // The upgrade row is required, while a missing advance row only means an advance rate
            // of 0.
            FootmarkUpgrade footmarkUpgrade = getFootmarkUpgradeByLevel(playerFootmark.getUpgradeLevel());
            if (footmarkUpgrade == null) {
                return playerFootmark;
            }
            int temValue = 0;
            // The property types returned here decide which properties are cleared and rewritten;
            // other stored properties are left as they are.
            byte[] propertyType = ServiceManager.getManager().getOperationParamService().getPlayerProperty();
            Map<String, Double> param = new HashMap<>();
            for (byte type : propertyType) {
                int rate = 0;
                if (footmarkAdvanced != null) {
                    rate = footmarkAdvanced.getPropertyRate();
                }
                //重新计算前清除
                playerFootmark.clearProperty(type);
                // Base value plus upgrade bonus, then getScale(value, rate) is added. For example,
                // base 100 and upgrade 20 give 120 plus getScale(120, rate).
                temValue = footmark.getProperty(type) + footmarkUpgrade.getProperty(type);
                temValue += ServiceUtils.getScale(temValue, rate);
                // Keys take the form "{type}", e.g. "{3}", and the map is passed to getFightResult
                // to compute fighting power.
                param.put("{" + type + "}", (double) temValue);
                playerFootmark.setProperty(type, temValue);
            }
            // The fighting result is rounded up to an int, so 123.1 becomes 124.
            playerFootmark.setFighting((int) Math.ceil(ServiceUtils.getFightResult(param)));
            return playerFootmark;
        } catch (Throwable e) {
            // An exception returns the footmark as far as it got, with properties possibly updated
            // for only some types.
            e.printStackTrace();
        }
        return playerFootmark;
    }

    /**
     * Returns the first advance row whose level equals the argument, or null when none matches or
     * the cache read throws.
     */
    private FootmarkAdvanced getFootmarkAdvancedByLevel(int level) {
        FootmarkAdvanced footmarkAdvanced = null;
        try {
            List<FootmarkAdvanced> all = cacheService.getAll(FootmarkAdvanced.class);
            for (FootmarkAdvanced fa : all) {
                if (fa.getLevel() == level) {
                    footmarkAdvanced = fa;
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return footmarkAdvanced;
    }

    /**
     * Returns the first upgrade row whose level equals the argument, or null when none matches or
     * the cache read throws.
     */
    private FootmarkUpgrade getFootmarkUpgradeByLevel(int upgradeLevel) {
        FootmarkUpgrade footmarkUpgrade = null;
        try {
            List<FootmarkUpgrade> all = cacheService.getAll(FootmarkUpgrade.class);
            for (FootmarkUpgrade fu : all) {
                if (fu.getLevel() == upgradeLevel) {
                    footmarkUpgrade = fu;
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return footmarkUpgrade;
    }

    @Override
    public int getPlayerFootmarkNum(WorldPlayer player) {
        // The count covers permanent footmarks and timed ones that have not expired, since loading
        // the info has already removed expired entries.
        PlayerFootmarkInfo playerFootmarkInfo = getPlayerFootmarkInfo(player);
        List<PlayerFootmark> playerMountsList = playerFootmarkInfo.getPlayerFootmarkList();
        return playerMountsList.size();
    }

    @Override
    public PlayerFootmark addFootmark(int playerId, Item item, int orginType) {
        List<ParamInfo> propertyList = item.getPropertyList();
        if (propertyList == null || propertyList.size() < 1) {
            return null;
        }
        ParamInfo paramInfo = propertyList.get(0);
        Footmark footmark = null;
        try {
            footmark = (Footmark) cacheService.getBean(Footmark.class, paramInfo.getKey());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (footmark == null) {
            return null;
        }
        PlayerFootmarkInfo playerFootmarkInfo = getPlayerFootmarkInfo(playerId);

        // The check rejects duplicates of permanent footmarks, so only new or still-timed
        // footmarks get past this point.
        if (!isCanAdd(playerId, playerFootmarkInfo, item)) {
            return null;
        }

        PlayerFootmark playerFootmark = this.getPlayerFootmark(playerFootmarkInfo, footmark.getId());
        if (playerFootmark == null) {
            // The new footmark is appended to the list here; createPlayerFootmark itself does not
            // add it.
            playerFootmark = createPlayerFootmark(playerFootmarkInfo, item);
            if (playerFootmark != null) {
                List<PlayerFootmark> playerFootmarkList = playerFootmarkInfo.getPlayerFootmarkList();
                playerFootmarkList.add(playerFootmark);
            }
        } else {
            // Positive days extend an owned timed footmark from its creation date. For example, a
            // limit of 7 and an item value of 3 give 10 days.
            if (paramInfo.getValue() > 0 && playerFootmark.getLimitDay() > 0) {
                playerFootmark.setLimitDay(playerFootmark.getLimitDay() + paramInfo.getValue());
            } else if (paramInfo.getValue() < 0) {
                // A negative item value turns an owned timed footmark into a permanent one (-1). A
                // value of 0 changes nothing, but the save and the log still happen.
                playerFootmark.setLimitDay(-1);
            }
        }

        try {
            cacheService.update(playerFootmarkInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        GameLogService.footmarkAdd(playerId, footmark.getId(), item.getId(), orginType);
        WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerFootmarkInfo.getPlayerId());

        // The full footmark JSON is pushed only for permanent footmarks; a fight recalculation
        // follows for any online player.
        if (onlinePlayer != null && playerFootmark.getLimitDay() == -1) {
            sendUpdateFootmarkInfo(onlinePlayer, playerFootmark);
        }

        if (onlinePlayer != null) {
            onlinePlayer.updateFight();
        }
        return playerFootmark;
    }

    @Override
    public boolean isCanAdd(int playerId, Item item) {
        PlayerFootmarkInfo playerFootmarkInfo = getPlayerFootmarkInfo(playerId);
        return isCanAdd(playerId, playerFootmarkInfo, item);
    }

    /**
     * Fails for an item with no properties or an unknown footmark id. It passes for a footmark not
     * yet owned, and for an owned one only while its limitDay is positive, so a permanent (-1)
     * footmark cannot be granted twice.
     */
    private boolean isCanAdd(int playerId, PlayerFootmarkInfo playerFootmarkInfo, Item item) {
        List<ParamInfo> propertyList = item.getPropertyList();
        if (propertyList == null || propertyList.size() < 1) {
            return false;
        }
        ParamInfo paramInfo = propertyList.get(0);
        Footmark footmark = null;
        try {
            footmark = (Footmark) cacheService.getBean(Footmark.class, paramInfo.getKey());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (footmark == null) {
            return false;
        }

        List<PlayerFootmark> playerMountsList = playerFootmarkInfo.getPlayerFootmarkList();
        for (PlayerFootmark playerFootmark : playerMountsList) {
            if (playerFootmark.getFootmarkId() == footmark.getId()) {
                return playerFootmark.getLimitDay() > 0;
            }
        }

        return true;
    }

    /**
     * Builds a new footmark from an item without adding it to any list. It checks again through
     * the public isCanAdd, which loads the info by playerId instead of using the passed object.
     */
    public PlayerFootmark createPlayerFootmark(PlayerFootmarkInfo playerFootmarkInfo, Item item) {
        PlayerFootmark playerFootmark = null;
        if (!isCanAdd(playerFootmarkInfo.getPlayerId(), item)) {
            return null;
        }

        List<ParamInfo> propertyList = item.getPropertyList();
        if (propertyList == null || propertyList.size() < 1) {
            return null;
        }

        ParamInfo paramInfo = propertyList.get(0);
        Footmark footmark = null;
        try {
            footmark = (Footmark) cacheService.getBean(Footmark.class, paramInfo.getKey());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (footmark == null) {
            return null;
        }

        playerFootmark = new PlayerFootmark();
        playerFootmark.setFootmarkId(footmark.getId());
        playerFootmark.setCreateDate(new Date());
        // The item value is stored as the limit in days, counted from the creation date set just
        // above.
        playerFootmark.setLimitDay(paramInfo.getValue());
        // New footmarks start at upgrade level 1, so their properties are computed only if an
        // upgrade row for level 1 exists.
        playerFootmark.setUpgradeLevel(1);
        //计算基础属性
        calculateFootmark(playerFootmark);

        return playerFootmark;
    }

    /**
     * Runs on every info load. It resets each footmark's blessing values when its last attempt
     * date is not today, and removes timed footmarks whose time has run out. If the worn footmark
     * was removed, it takes it off.
     */
    public void refreshFootmarkInfo(PlayerFootmarkInfo playerFootmarkInfo) {
        int useFootmark = playerFootmarkInfo.getUseFootmark();
        List<PlayerFootmark> playerMountsList = playerFootmarkInfo.getPlayerFootmarkList();
        Iterator<PlayerFootmark> iterator = playerMountsList.iterator();
        boolean flag = false;
        while (iterator.hasNext()) {
            try {
                PlayerFootmark next = iterator.next();
                int limitDay = next.getLimitDay();
                Date date = new Date();
                // Blessing points last only for the calendar day of the last attempt; the date is
                // moved to today so the reset happens once.
                if (!DateUtil.isSameDay(date, next.getAdvancedDate())) {
                    next.setAdvancedBlessingValue(0);
                    next.setAdvancedDate(date);
                }
                if (!DateUtil.isSameDay(date, next.getUpgradeDate())) {
                    next.setUpgradeBlessingValue(0);
                    next.setUpgradeDate(date);
                }
                // Permanent footmarks are skipped explicitly, because remainTime also returns -1
                // for them.
                if (limitDay != -1 && this.remainTime(next) < 0) {
                    iterator.remove();
                    if (useFootmark == next.getFootmarkId()) {
                        // Removing the worn footmark sets the worn id to 0, so the player wears
                        // nothing.
                        useFootmark = 0;
                    }
                    flag = true;
                }
            } catch (Exception e) {
                // Errors are caught per entry, so one failing footmark does not stop the others
                // from being refreshed.
                e.printStackTrace();
                log.error(e, e);
            }


        }

        playerFootmarkInfo.setUseFootmark(useFootmark);
        // The info is written back on every refresh, even when nothing changed.
        update(playerFootmarkInfo);
        // Fighting power is recalculated only when a footmark was removed and the player is
        // online.
        if (flag) {
            WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerFootmarkInfo.getPlayerId());
            if (onlinePlayer != null) {
                onlinePlayer.updateFight();
            }
        }
    }

    @Override
    public int remainTime(PlayerFootmark playerFootmark) {
        int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
        int limitDay = playerFootmark.getLimitDay();
        if (limitDay == -1) {
            return -1;
        }
        // Creation time in seconds plus limitDay days; a limit of 7 adds 604800 seconds.
        int limitTime = (int) (playerFootmark.getCreateDate().getTime() / 1000) + limitDay * 24 * 60 * 60;
        return limitTime - currentTimeMillis;

    }

    @Override
    public void sendUpdate(WorldPlayer player, PlayerFootmark playerFootmark, int type, int result) {
        UpdataFootmark uf = new UpdataFootmark();
        uf.setFootmarkId(playerFootmark.getFootmarkId());
        uf.setUpgradeLevel(playerFootmark.getUpgradeLevel());
        uf.setAdvancedLevel(playerFootmark.getAdvancedLevel());
        uf.setFighting(playerFootmark.getFighting());
        uf.setExtMap(playerFootmark.getPropertyJson());
        uf.setUpgradeBlessingValue(playerFootmark.getUpgradeBlessingValue());
        uf.setAdvancedBlessingValue(playerFootmark.getAdvancedBlessingValue());
        uf.setRemainingTime(this.remainTime(playerFootmark));
        uf.setOriginType(type);
        uf.setResult(result);
        if (player != null) {
            player.sendData(uf);
        }
    }

    @Override
    public int getUseFootmark(int playerId) {
        PlayerFootmarkInfo playerFootmarkInfo = getPlayerFootmarkInfo(playerId);

        return playerFootmarkInfo.getUseFootmark();
    }

    @Override
    public Map<Integer, Integer> getFootmarkAttribute(WorldPlayer player) {
        Map<Integer, Integer> attributeMap = new HashMap<>();

        PlayerFootmarkInfo playerFootmarkInfo = getPlayerFootmarkInfo(player);
        List<PlayerFootmark> playerFootmarkList = playerFootmarkInfo.getPlayerFootmarkList();
        int size = playerFootmarkList.size();
        for (int i = 0; i < size && i < playerFootmarkList.size(); i++) {
            PlayerFootmark playerFootmark = playerFootmarkList.get(i);
            Footmark footmark = null;
            try {
                footmark = (Footmark) cacheService.getBean(Footmark.class, playerFootmark.getFootmarkId());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (footmark == null) {
                // A missing definition or upgrade row skips only that footmark; later ones in
                // the list are still added to the totals.
                continue;
            }
            //计算进阶加成
            FootmarkAdvanced footmarkAdvanced = getFootmarkAdvancedByLevel(playerFootmark.getAdvancedLevel());
            FootmarkUpgrade footmarkUpgrade = getFootmarkUpgradeByLevel(playerFootmark.getUpgradeLevel());
            if (footmarkUpgrade == null) {
                continue;
            }

            int temValue = 0;
            byte[] propertyType = ServiceManager.getManager().getOperationParamService().getPlayerProperty();
            for (byte type : propertyType) {
                int rate = 0;
                if (footmarkAdvanced != null) {
                    rate = footmarkAdvanced.getPropertyRate();
                }
                temValue = footmark.getProperty(type) + footmarkUpgrade.getProperty(type);
                temValue += ServiceUtils.getScale(temValue, rate);
                // Adds to the running total for this type, starting from 0 the first time the type
                // is seen.
                attributeMap.put((int) type, MapUtils.getIntValue(attributeMap, (int) type, 0) + temValue);
            }
        }
        return attributeMap;
    }

    @Override
    public String getFootMarkJson(PlayerFootmark playerFootmark) {
        if (playerFootmark == null) {
            return "";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("footmarkId", playerFootmark.getFootmarkId());
        map.put("upgradeLevel", playerFootmark.getUpgradeLevel());
        map.put("fighting", playerFootmark.getFighting());
        map.put("advancedLevel", playerFootmark.getAdvancedLevel());
        // Property entries are merged after the fixed keys, so a property with one of those names
        // would replace it.
        map.putAll(JsonUtil.parseMap(playerFootmark.getPropertyJson()));
        return JSONObject.fromObject(map).toString();
    }

    @Override
    public List<PlayerFootmark> getAllPlayerFootMark(WorldPlayer wPlayer) {
        PlayerFootmarkInfo playerFootmarkInfo = getPlayerFootmarkInfo(wPlayer.getId());
        List<PlayerFootmark> list = playerFootmarkInfo.getPlayerFootmarkList();
        return list;
    }

    @Override
    public void sendUpdateFootmarkInfo(WorldPlayer wPlayer, PlayerFootmark playerFootmark) {
        Map<String, String> map = new HashMap<>();
        map.put("footMark", getFootMarkJson(playerFootmark));
        ServiceManager.getManager().getPlayerService().sendUpdatePlayer(map, wPlayer);
    }

    @Override
    public boolean exist(WorldPlayer wPlayer, Item item) {
        if (item == null) {
            return false;
        }
        PlayerFootmarkInfo playerFootmarkInfo = getPlayerFootmarkInfo(wPlayer);
        List<ParamInfo> propertyList = item.getPropertyList();
        if (propertyList == null || propertyList.size() < 1) {
            return false;
        }
        ParamInfo paramInfo = propertyList.get(0);
        return this.getPlayerFootmark(playerFootmarkInfo, paramInfo.getKey()) != null;
    }

}
