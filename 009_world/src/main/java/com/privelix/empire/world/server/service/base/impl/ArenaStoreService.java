/*
 * Keeps each player's personal arena shop, a set of up to eight items drawn by weight from the
 * ArenaStore rows in the cache, each marked unbought or bought, and lets the player buy from it or
 * pay to redraw it. getPlayerStore is the entry point for the other public methods: it creates the
 * record on first use and applies the two daily resets before anything reads it. Paid redraws are
 * priced through VIP restriction rows of type 3, and purchases and redraws both check every cost
 * before deducting any. Every change to the PlayerArenaStore is written back with
 * cacheService.update.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.ArenaStore;
import com.privelix.empire.world.bean.PlayerArenaStore;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IArenaStoreService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.ArenaStoreService")
public class ArenaStoreService implements IArenaStoreService {
     Logger log = Logger.getLogger(ArenaStoreService.class);
     @Autowired
     @Qualifier("com.privelix.cache.service.impl.CacheService")
     ICacheService cacheService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
    IPlayerItemService playerItemService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.VipRestrictionService")
    IVipRestrictionService vipRestrictionService;

    @Override
    public PlayerArenaStore getPlayerStore(WorldPlayer player) throws Throwable {
        PlayerArenaStore playerStore = (PlayerArenaStore) cacheService.getBeanByPlayerId(PlayerArenaStore.class, player.getId());
        if (playerStore == null) {
            //第一次初始化
            playerStore = new PlayerArenaStore();
            playerStore.setRefreshCount(0);
            this.resetStoreList(playerStore);
            playerStore.setNextRefreshTime(this.getNextRefreshTime());
            playerStore.setPlayerId(player.getId());
            playerStore.setResetCountTime(new Date());
            playerStore = (PlayerArenaStore) cacheService.addBeanByPlayerOnly(playerStore, player.getId());
        } else {
            //看是否到了刷新时间,需要刷新
            Calendar cal = Calendar.getInstance();
            if (cal.getTimeInMillis() > playerStore.getNextRefreshTime().getTime()) {
                //刷新
                this.resetStoreList(playerStore);
                playerStore.setNextRefreshTime(this.getNextRefreshTime());
                cacheService.update(playerStore);
            }
            if (!DateUtil.isSameDay(playerStore.getResetCountTime(), cal.getTime())) {
                //刷新
                playerStore.setRefreshCount(0);
                playerStore.setResetCountTime(cal.getTime());
                cacheService.update(playerStore);
            }
        }
        return playerStore;
    }

    @Override
    public void refreshPlayerStore(WorldPlayer player) throws Throwable {
        PlayerArenaStore playerStore = this.getPlayerStore(player);
        // The next refresh is priced by its ordinal, so a player who has already refreshed twice
        // is charged the cost of refresh number 3.
        String cost = this.refreshCost(player, playerStore.getRefreshCount() + 1);
        if ("-1".equals(cost)) {
            throw new Exception("没有刷新次数了");
        }
        List<ParamInfo> costInfos = ServiceUtils.parseParam(cost);
        // Every cost item is checked before any is deducted, so a shortfall on the second item
        // cannot leave the first one already spent.
        for (ParamInfo costInfo : costInfos) {
            if (!playerItemService.enoughByItemId(player, costInfo.getKey(), costInfo.getValue())) {
                throw new Exception("物品ID：" + costInfo.getKey() + "不足");
            }
        }
        for (ParamInfo costInfo : costInfos) {
            playerItemService.usePlayerItemByItemId(player, costInfo.getKey(), costInfo.getValue(), 22002);
        }
        playerStore.setRefreshCount(playerStore.getRefreshCount() + 1);
        // A paid redraw changes neither nextRefreshTime nor resetCountTime, so the scheduled
        // midnight redraw still happens.
        this.resetStoreList(playerStore);
        cacheService.update(playerStore);
    }

    /**
     * Store list keys are item ids as strings, and the value 0 means not yet bought. Redrawing
     * drops all earlier purchase marks.
     */
    private void resetStoreList(PlayerArenaStore playerStore) {

        int[] storeIds = this.getStoreId();
        Map<String, Integer> storeMap = new HashMap<String, Integer>();
        for (int id : storeIds) {
            storeMap.put(id + "", 0);
        }
        playerStore.setStoreList(storeMap);
    }

    /**
     * Draws up to eight distinct ArenaStore ids by weighted sampling without replacement. Each
     * picked row is removed and its rate is subtracted from the total, so it cannot be picked
     * again. With fewer than eight rows configured, it returns an all-zero array, which
     * resetStoreList turns into the single key "0".
     */
    private int[] getStoreId() {
        try {
            int len = 8;
            int[] ids = new int[len];
            List<ArenaStore> storeList = cacheService.getAll(ArenaStore.class);
            if (storeList.size() < len) {
                this.log.error("竞技商城配置出错 len:" + len + " size:" + storeList.size());
                return ids;
            }
            int totalPrecent = 0;
            for (ArenaStore store : storeList) {
                totalPrecent += store.getRate();
            }
            for (int i = 0; i < len; i++) {
                // Roulette pick over cumulative rates: for rates 10, 30 and 60 (total 100), a draw
                // of 35 passes 10 and stops at 40, so the second row is chosen and the total drops
                // to 70.
                int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
                int precent = 0;
                for (ArenaStore store : storeList) {
                    precent += store.getRate();
                    if (precent >= random) {
                        storeList.remove(store);
                        totalPrecent -= store.getRate();
                        ids[i] = store.getId();
                        break;
                    }
                }
            }
            return ids;
        } catch (Throwable e) {
            this.log.error("", e);
        }
        return null;
    }

    /**
     * Only the first type-3 row whose count equals the requested refresh number decides the
     * result. If that row needs a higher VIP level than the player has, or no row matches, it
     * returns "-1", which refreshPlayerStore treats as no refreshes left. For example, with a row
     * of count 3 at VIP 4, a VIP 3 player gets "-1" for the third refresh.
     */
    private String refreshCost(WorldPlayer player, int count) {
        List<VipRestriction> vipList = vipRestrictionService.getVipRestrictionByType((byte) 3);
        for (VipRestriction refresh : vipList) {
            if (refresh.getCount() == count) {
                if (player.getVIPLevel() >= refresh.getVipLevel()) {
                    return refresh.getCost();
                }
                break;
            }
        }
        return "-1";
    }

    /**
     * Gives the coming local midnight: called at 15:30 on one day, it returns 00:00:00 of the next
     * day.
     */
    private Date getNextRefreshTime() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTime();
    }

    /**
     * Builds today's date at the given time from an "HH:mm:ss" string. Fewer than three parts, or
     * non-numeric parts, throw.
     */
    private Date parseDate(String HHmmss) {
        Calendar cal = Calendar.getInstance();
        String[] HH_mm_ss = HHmmss.split(":");
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(HH_mm_ss[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(HH_mm_ss[1]));
        cal.set(Calendar.SECOND, Integer.parseInt(HH_mm_ss[2]));
        return cal.getTime();
    }

    @Override
    public ArenaStore getArenaStore(int id) {
        try {
            return (ArenaStore) cacheService.getBean(ArenaStore.class, id);
        } catch (Throwable e) {
            this.log.error("", e);
        }
        return null;
    }

    /**
     * 购买商品
     */
    @Override
    public void buyArenaStore(WorldPlayer player, int id) throws Throwable {
        ArenaStore arenaStore = this.getArenaStore(id);
        int sex = player.getPlayer().getSex();

        if (arenaStore == null) {
            throw new Exception("该商品不存在");
        }
        PlayerArenaStore playerStore = this.getPlayerStore(player);
        Integer storeStatus = playerStore.getStoreList() == null ? null : playerStore.getStoreList().get(id + "");
        if (storeStatus == null) {
            throw new Exception("该商品不存在");
        }
        if (storeStatus == 1) {
            throw new Exception("商品已售罄");
        }
        List<ParamInfo> costInfos = ServiceUtils.parseParam(arenaStore.getCost());
        for (ParamInfo costInfo : costInfos) {
            if (!playerItemService.enoughByItemId(player, costInfo.getKey(), costInfo.getValue())) {
                throw new Exception("物品ID:" + costInfo.getKey() + "不足");
            }
        }
        for (ParamInfo costInfo : costInfos) {
            playerItemService.usePlayerItemByItemId(player, costInfo.getKey(), costInfo.getValue(), 22001);
        }
        // Sex 0 receives the storeBoy rewards, and any other value receives storeGirl.
        List<ParamInfo> storeInfos = ServiceUtils.parseParam(sex == 0 ? arenaStore.getStoreBoy() : arenaStore.getStoreGirl());
        for (ParamInfo storeInfo : storeInfos) {
            playerItemService.givePlayerItem(player, storeInfo.getKey(), storeInfo.getValue(), 21002);
        }
        playerStore.getStoreList().put(id + "", 1);	//1表示已经购买
        cacheService.update(playerStore);
        // The task service gets the key "gmjj" with the bought item id.
        ServiceManager.getManager().getTaskService().addKeyTask(player.getId(), "gmjj", id);
    }


    @Override
    public List<ArenaStore> getAllArenaStores() {
        try {
            return cacheService.getAll(ArenaStore.class);
        } catch (Throwable e) {
            this.log.error("", e);
        }
        return null;
    }


}
