/*
 * Keeps each guild's boss state in the cache: a GuildBossInfo per guild created on first read, a
 * GuildBossRank per section, an item store with counts and logs, and inspire purchases that raise
 * a shared hurt bonus. A fight starts in makePair, which checks the player's tries, the boss map,
 * vigor and boss HP, then sends a single-player cross-server battle request. When the boss dies,
 * synBattleOver notifies participants still in battle, mails the guild and calls createBoss with
 * the next map id. createBoss wraps back to map 1 after the last open map and records section
 * clear times through setGuildBossRank. Every write goes through cacheService.update, and its
 * failures are logged and not rethrown.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.bean.BaseBean;
import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.empire.protocol.data.battle.CrossGuildBossDead;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.GuildBossHurtReward;
import com.privelix.empire.world.bean.GuildBossInfo;
import com.privelix.empire.world.bean.GuildBossMap;
import com.privelix.empire.world.bean.GuildBossRank;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Monster;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.bean.StoreLog;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuaiService;
import com.privelix.empire.world.server.service.base.IGuildBossService;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.exception.ProtocolException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 公会副本  service
 *
 */
@Service("com.privelix.empire.world.server.service.base.impl.GuildBossService")
public class GuildBossService implements IGuildBossService {
    Logger log = Logger.getLogger(GuildBossService.class);

    /**
     * Cache that holds the GuildBossInfo, GuildBossRank and GuildBossHurtReward beans; every read
     * and write in this service goes through it.
     */
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.MapService")
    private IMapService mapService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.MailService")
    private IMailService mailService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.GuaiService")
    private IGuaiService guaiService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.GuildService")
    private IGuildService guildService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerMapService")
    private IPlayerMapService playerMapService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
    private IPlayerItemService playerItemService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
    private IOperationParamService paramService;

    /** 日志记录  0:添加 */
    public static final byte STORE_LOG_TYPE_SAVE = 0;
    /** 日志记录  1：兑换 */
    public static final byte STORE_LOG_TYPE_BUY = 1;

    /**
     * Get-or-create: the first lookup needs no lock, and a second lookup inside the per-guild lock
     * object stops two concurrent first calls from both adding a bean; returns null if the cache
     * throws.
     */
    @Override
    public GuildBossInfo getGuildBossInfo(int guildId) {
        Map<String, Object> params = new HashMap<>();
        params.put("guildId", guildId);

        GuildBossInfo gbi = null;
        try {
            // The query is passed as a one-element array holding a map with the guildId condition.
            gbi = (GuildBossInfo) cacheService.getBean(GuildBossInfo.class, new Map[]{params});
            if (null == gbi) {
                synchronized (LockObjectUtil.getLockObject(GuildBossInfo.class, guildId)) {
                    gbi = (GuildBossInfo) cacheService.getBean(GuildBossInfo.class, new Map[]{params});
                    if (null == gbi) {
                        gbi = new GuildBossInfo();
                        gbi.setGuildId(guildId);
                        // Keeps the bean returned by add rather than the local instance, so
                        // callers work with what the cache holds.
                        gbi = (GuildBossInfo) cacheService.add(gbi);
                    }
                }
            }
        } catch (Throwable e) {
            log.error(e, e);
        }
        return gbi;
    }

    /**
     * Passes any bean to the cache; a failure is only logged, so callers cannot tell whether the
     * write succeeded.
     */
    @Override
    public void update(BaseBean bean) {
        try {
            cacheService.update(bean);
        } catch (Throwable e) {
            log.error(e, e);
        }
    }

    /**
     * Looks a reward up by its id and yields null both when it is absent and when the cache
     * throws.
     */
    @Override
    public GuildBossHurtReward getBossHurtRewardById(int rewardId) {
        try {
            return (GuildBossHurtReward) cacheService.getBean(GuildBossHurtReward.class, rewardId);
        } catch (Throwable e) {
            log.error(e, e);
        }
        return null;
    }

    /**
     * Same get-or-create pattern as getGuildBossInfo, keyed by sectionId and guarded by a lock
     * object for GuildBossRank and that section.
     */
    @Override
    public GuildBossRank getGuildBossRankBySectionId(int sectionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("sectionId", sectionId);

        GuildBossRank gbr = null;
        try {
            gbr = (GuildBossRank) cacheService.getBean(GuildBossRank.class, new Map[]{params});
            if (null == gbr) {
                synchronized (LockObjectUtil.getLockObject(GuildBossRank.class, sectionId)) {
                    gbr = (GuildBossRank) cacheService.getBean(GuildBossRank.class, new Map[]{params});
                    if (null == gbr) {
                        gbr = new GuildBossRank();
                        gbr.setSectionId(sectionId);
                        gbr = (GuildBossRank) cacheService.add(gbr);
                    }
                }
            }
        } catch (Throwable e) {
            log.error(e, e);
        }
        return gbr;
    }

    /**
     * 获取仓库物品列表
     *
     * @param guildId
     * @return
     */
    @Override
    public Map<Integer, Integer> getGuildStoreList(int guildId) {
        GuildBossInfo gbi = getGuildBossInfo(guildId);
        return gbi.getStoreList();
    }

    /**
     * 获取库存数量
     *
     * @param bossInfo
     * @param itemId
     * @return
     */
    @Override
    public int getStoreNum(GuildBossInfo bossInfo, int itemId) {
        // An item with no entry in the store counts as 0.
        Integer tootalNum = bossInfo.getStoreList().get(itemId);
        if (null != tootalNum) {
            return tootalNum.intValue();
        }
        return 0;
    }

    /**
     * 更新库存
     *
     * @param bossInfo
     * @param itemId
     * @param newNum
     */
    private void updateStoreNum(GuildBossInfo bossInfo, int itemId, int newNum) {
        // Negative totals are stored as 0; for example, adding -5 to a stock of 3 leaves 0, not
        // -2.
        newNum = newNum < 0 ? 0 : newNum;
        bossInfo.getStoreList().put(itemId, newNum);
    }

    @Override
    public void addStoreItem(int guildId, int monsterId, int itemId, int num) {
        GuildBossInfo bossInfo = getGuildBossInfo(guildId);
        // This lock, keyed by the service class and the guild id, makes the read-add-write of a
        // count atomic against buyStoreItem; for example, stock 4 plus num 3 stores 7.
        synchronized (LockObjectUtil.getLockObject(GuildBossService.class, guildId)) {
            int tootalNum = getStoreNum(bossInfo, itemId);
            tootalNum += num;
            updateStoreNum(bossInfo, itemId, tootalNum);
        }
        StoreLog sLog = new StoreLog();
        sLog.setItemId(itemId);
        sLog.setItemNum(num);
        sLog.setObjId(monsterId);
        sLog.setTime(DateUtil.getCurrentDayMinute());
        // 记录日志
        List<StoreLog> addList = bossInfo.getSaveLogs();
        // Logs go newest first; after the insert the list holds at most 21 entries, so removing
        // index 20 keeps the 20 most recent. This list update happens outside the store lock.
        addList.add(0, sLog);
        if (addList.size() > 20) {
            addList.remove(20);
        }
        try {
            cacheService.update(bossInfo);
        } catch (Throwable e) {
            log.error(e, e);
        }
    }

    /**
     * Returns 1 and leaves stock untouched when num exceeds the stock, otherwise subtracts and
     * returns 0; for example, stock 5 and num 3 leave 2.
     */
    @Override
    public byte buyStoreItem(int guildId, int playerId, int itemId, int num) throws Throwable {
        GuildBossInfo bossInfo = getGuildBossInfo(guildId);
        synchronized (LockObjectUtil.getLockObject(GuildBossService.class, guildId)) {
            int tootalNum = getStoreNum(bossInfo, itemId);
            // The check and the subtraction share one lock, so two concurrent buys cannot both
            // pass against the same stock.
            if (num > tootalNum) {
                return 1;
            }
            tootalNum -= num;
            updateStoreNum(bossInfo, itemId, tootalNum);
        }
        try {
            cacheService.update(bossInfo);
        } catch (Throwable e) {
            log.error(e, e);
        }
        return 0;
    }

    @Override
    public List<StoreLog> getStoreLogList(int guildId, byte type) {
        GuildBossInfo gbi = getGuildBossInfo(guildId);
        // Any type other than STORE_LOG_TYPE_SAVE yields the buy logs; both branches return a new
        // list, so callers do not change the bean's lists.
        if (type == STORE_LOG_TYPE_SAVE) {
            return new ArrayList<>(gbi.getSaveLogs());
        } else {
            return new ArrayList<>(gbi.getBuyLogs());
        }
    }

    /**
     * 吼叫方法
     *
     * @param player
     * @param times
     * @param mapId
     * @return 0:添加成功 1：货币不足  2：已经无法继续添加 3:挑战其他关卡
     */
    @Override
    public int inspire(WorldPlayer player, int times, int mapId) {
        // A request for fewer than one inspire returns the success code 0 without charging
        // anything.
        if (times < 1) {
            return 0;
        }
        int guildId = player.getGuildId();
        GuildBossInfo gbi = getGuildBossInfo(guildId);
        // Code 3 means the guild's current boss is on another map than the one the player is
        // inspiring.
        if(gbi.getMapId() != mapId){
            return 3;
        }
        int maxAdd = paramService.getGuildBossMaxHurtAdd();
        int oneAdd = paramService.getGuildBossInspireAdd();
        int price = paramService.getGuildBossInspirePrice();
        // Each parsed entry is a key and a value: the key is passed as the item id and the value
        // is multiplied by the number of inspires actually applied.
        List<ServiceUtils.ParamInfo> rebateList = ServiceUtils.parseParam(paramService.getGuildBossInspireRebate());
        int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
        // Affordability is checked for the full requested count, even if the cap later lets fewer
        // apply.
        if (playerItemService.enoughByItemId(player, huobiId, price * times)) {
            int addTimes = 0;
            // Same lock object as getGuildBossInfo uses, so concurrent inspires on one guild
            // cannot both read the same hurtAdd.
            synchronized (LockObjectUtil.getLockObject(GuildBossInfo.class, guildId)) {
                int hurtAdd = gbi.getHurtAdd();
                // Adds oneAdd per inspire while the total stays within maxAdd; for example,
                // hurtAdd 20, oneAdd 10, maxAdd 45 and times 3 give 30 and 40, then stop at 50, so
                // addTimes is 2.
                for (int i = 1; i <= times; i++) {
                    if (hurtAdd + oneAdd <= maxAdd) {
                        hurtAdd += oneAdd;
                        addTimes = i;
                    } else {
                        break;
                    }
                }
                if (addTimes > 0) {
                    gbi.setHurtAdd(hurtAdd);
                }
            }
            // Charging, cheer credit and rebates all scale with addTimes, not the requested times;
            // 12023 and 12024 are passed to the item service as they stand.
            if (addTimes > 0) {
                gbi.addCheer(player, price * addTimes);
                playerItemService.usePlayerItemByItemId(player, huobiId, price * addTimes, 12023);
                for (ServiceUtils.ParamInfo paramInfo : rebateList) {
                    playerItemService.givePlayerItem(player, paramInfo.getKey(), paramInfo.getValue() * addTimes, 12024);
                }
                try {
                    cacheService.update(gbi);
                } catch (Throwable e) {
                    log.error(e, e);
                }
                return 0;
            }
            // Code 2: the bonus is already at the cap, so nothing is charged.
            return 2;
        }
        return 1;
    }

    /**
     * 在帮会里创建一个新的BOSS，并把排名 清空，发送通知
     *
     * @param guildId
     * @param mapId
     */
    @Override
    public void createBoss(int guildId, int mapId) {
        GuildInfo guild = guildService.getGuild(guildId);
        GuildBossMap map = mapService.getGuildBossMapByMapId(mapId);
        // A missing map or a guild level below the map's open level either ends a round, when
        // mapId is above 1, or does nothing, when mapId is 1 or less.
        if (null == map || guild.getLevel() < map.getOpenLevel()) {
            if (mapId > 1) {
                // 表示上了最高关卡，换重新开始
                mapId = 1;
                map = mapService.getGuildBossMapByMapId(mapId);
                // The restart is dropped if the guild cannot even open map 1, so no mail is sent
                // and the rank is kept.
                if (guild.getLevel() < map.getOpenLevel()) {
                    return;
                }
                // 给其他人发送邮件，挑战一轮完毕，开始新的一轮
                String theme = GameMessageService.getGameMessage("", "GUILD_BOSS_RESET_THEME");
                String content = GameMessageService.getGameMessage("", "GUILD_BOSS_RESET_CONTENT");
                mailService.sendGuildMail(guild, theme, content);
                // 清空帮会排名
                guildService.delGuildBossHurtRank(guildId);
            } else {
                // 表明没有找到这个boss，可能是暂不开放
                return;
            }
        }
        // The boss is the monster whose id sits in the first entry of the map's monster position
        // list.
        Monster boss = guaiService.getGuaiById((Integer) ((Map) map.getMonsterPos().get(0)).get("id"));
        GuildBossInfo bossInfo = getGuildBossInfo(guildId);
        // A new section, or a restart at section 1 on map 1, first records the finished section's
        // time from its old dareTime and then starts timing the new one. For example, section 2
        // becoming 3 records section 2 and stamps the current time.
        if (bossInfo.getSectionId() != map.getSection() || (bossInfo.getSectionId() == 1 && mapId == 1)) {
            setGuildBossRank(guild, bossInfo.getSectionId(), bossInfo.getDareTime());
            bossInfo.setSectionId(map.getSection());
            bossInfo.setDareTime(System.currentTimeMillis());
        }
        bossInfo.setMapId(map.getMapId());
        bossInfo.setBoosId(boss.getId());

        // Every new boss starts at full monster HP, with the inspire bonus reset to 0 and an empty
        // cheer list.
        bossInfo.setBoosHP(boss.getHp());
        bossInfo.setHurtAdd(0);
        bossInfo.setCheerList(new ArrayList<>());
        try {
            cacheService.update(bossInfo);
        } catch (Throwable e) {
            log.error(e, e);
        }
    }

    /**
     * 设置一个排名
     *
     * @param guild
     * @param sectionId
     * @param dareTime
     */
    private void setGuildBossRank(GuildInfo guild, int sectionId, long dareTime) {
        // Section 0 means no section has been timed yet, so nothing is recorded.
        if (0 == sectionId) {
            return;
        }
        GuildBossRank rank = getGuildBossRankBySectionId(sectionId);
        // Locks the rank bean itself so only the first guild to finish a section is stored as its
        // first clear; a firstId of 0 means the slot is still free.
        synchronized (rank) {
            if (0 == rank.getFirstId()) {
                rank.setFirstId(guild.getId());
                rank.setFirstName(guild.getName());
                rank.setFirstLevel(guild.getLevel());
                rank.setFirstTime(DateUtil.getCurrentDate());
            }
        }
        // Whole seconds since the section started, truncated; for example, 90,500 ms gives 90.
        // Anything under one second gives 0.
        int useTime = (int) ((System.currentTimeMillis() - dareTime) / 1000);
        // A non-positive time is logged and returns before updateTimeCost and the cache write.
        if (useTime <= 0) {
            log.info("useTime is error, nowTime is : " + System.currentTimeMillis() + ",dareTime is : " + dareTime);
            return;
        }
        rank.updateTimeCost(guild.getId(), useTime);
        try {
            cacheService.update(rank);
        } catch (Throwable e) {
            log.error(e, e);
        }
    }

    /**
     * 匹配式开启战斗
     *
     * @param player
     * @param mapId
     */
    @Override
    public void makePair(WorldPlayer player, int mapId) {
        // Each failed check below ends in makePairFail, so the client gets the same error whatever
        // the cause.
        int dareTimes = paramService.getGuildBossDareTimes();
        PlayerMapInfo mapInfo = playerMapService.getPlayerMapInfo(player.getId());
        // The tries already used are compared against the configured limit; reaching the limit
        // blocks a new fight.
        if (mapInfo.getGuildPlayTimes() >= dareTimes) {
            this.makePairFail(player);
            return;
        }
        GuildBossInfo bossInfo = getGuildBossInfo(player.getGuildId());
        if (bossInfo.getMapId() != mapId) {
            this.makePairFail(player);
            return;
        }
        GuildBossMap map = mapService.getGuildBossMapByMapId(bossInfo.getMapId());
        // Vigor is only compared with the map cost here and is not deducted.
        if (player.getVigor() < map.getCost()) {
            this.makePairFail(player);
            return;
        }
        // A fight is created only while a boss map is set and the boss still has HP left.
        if (bossInfo.getMapId() > 0 && bossInfo.getBoosHP() > 0) {
            // 创建新的战斗
            this.createWordBossBattle(player, bossInfo.getMapId());
            return;
        }
        this.makePairFail(player);
    }

    /**
     * 匹配失败
     *
     * @param player
     */
    @Override
    public void makePairFail(WorldPlayer player) {
        // Builds the error from the client's session id and the fixed codes, then sends it over
        // the player's connect session.
        ProtocolException ex = new ProtocolException("", 0, player.getClient().getSessionId(), (byte) 32, (byte) 83);
        player.getConnectSession().sendError(ex);
    }

    /**
     * 创建军团战战斗
     *
     * @param player
     * @param mapId
     */
    private void createWordBossBattle(WorldPlayer player, int mapId) {
        // The arrays are parallel, one slot per participant: this one player, a non-robot in camp
        // 0 with assist 1, from this server. The server id also fills the bossId field, and the
        // room list is empty.
        CrossCreateBattle ccb = new CrossCreateBattle();
        ccb.setBossId(Server.config.getServerId());
        ccb.setMapId(mapId);
        ccb.setPlayerId(new int[]{player.getId()});
        ccb.setServerId(new String[]{"" + (Server.config.getServerId())});
        ccb.setRobot(new boolean[]{false});
        ccb.setCamp(new int[]{0});
        ccb.setNumMode(1);// 1v1
        ccb.setBattleMode(7);// 军团战战斗
        ccb.setStartMode(2);// 开始战斗
        ccb.setBattleChannel(7);
        ccb.setRoomId(new int[]{});
        ccb.setAssist(new int[]{1});
        ServiceManager.getManager().getBattleSkeleton().send(ccb);
    }

    /**
     * 通知玩家BOSS被击杀
     *
     * @param guildId
     */
    @Override
    public void synBattleOver(int guildId) {
        // Announces the boss kill, then immediately spawns the next boss through createBoss.
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        GuildBossInfo bossInfo = getGuildBossInfo(guildId);
        // Iterates a copy so that remDareNum can change the bean's player collection without
        // disturbing this loop.
        Set<Integer> darePlayer = new HashSet<>(bossInfo.getDarePlayer());
        for (Integer playerId : darePlayer) {
            WorldPlayer player = playerService.getOnlinePlayer(playerId.intValue());
            // Players online and still in a battle get the death message in that battle; the rest
            // are removed with remDareNum.
            if (null != player && player.getBattleId() > 0) {
                CrossGuildBossDead cgbd = new CrossGuildBossDead();
                cgbd.setBattleId(player.getBattleId());
                cgbd.setPlayerId(player.getId());
                ServiceManager.getManager().getBattleTeamService().synMessageToBattle(player.getBattleId(), cgbd);
            } else {
                bossInfo.remDareNum(playerId);
            }
        }
        String theme = GameMessageService.getGameMessage("", "GUILD_BOSS_BEKILL_THEME");
        String content = GameMessageService.getGameMessage("", "GUILD_BOSS_BEKILL_CONTENT");
        GuildInfo guild = guildService.getGuild(guildId);
        mailService.sendGuildMail(guild, theme, content);
        // Map id plus one may not exist or may be locked; createBoss then wraps to map 1 or does
        // nothing.
        createBoss(guildId, bossInfo.getMapId() + 1);
    }


    /**
     * 获取公会boss对应的地图的id表
     *
     * @param guildId
     * @return
     */
    @Override
    public List<Integer> getGuildBossMapIdByGuild(Integer guildId) {
        // Keeps the map list's order and includes each map whose open level the guild has reached;
        // for example, level 5 with open levels 1, 3 and 6 yields the first two ids.
        List<Integer> mapIds = new ArrayList<>();
        GuildInfo guildInfo = guildService.getGuild(guildId);
        List<GuildBossMap> guildBossMaps = mapService.getGuildBossMapList();
        for(GuildBossMap guildBossMap : guildBossMaps){
            if(guildInfo.getLevel() >= guildBossMap.getOpenLevel()){
                mapIds.add(guildBossMap.getMapId());
            }
        }
        return mapIds;
    }
}
