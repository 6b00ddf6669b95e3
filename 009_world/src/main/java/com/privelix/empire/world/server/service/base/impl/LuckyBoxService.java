/*
 * Runs a daily lucky box card game backed by the cache service. Reward rows, one shared daily row
 * and each player's record are read from the cache, and the player record is created on first
 * access. Turning a card draws a weighted item from the reward row for the next turn, skipping
 * items already won, then either grants it or, for item 203, sets a random ratio. Free turns and
 * the price of the next turn come from type 12 VIP restriction rows. Each change to the turn count
 * refreshes the red dot, and the daily resets clear the player record and bump the shared version.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.DailyLuckyBoxReward;
import com.privelix.empire.world.bean.LuckyBoxReward;
import com.privelix.empire.world.bean.PlayerLuckyBoxRecord;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.ItemProbInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.ILuckyBoxService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 幸运宝箱 服务
 */
@Service("com.privelix.empire.world.server.service.base.impl.LuckyBoxService")
public class LuckyBoxService implements ILuckyBoxService {

    private Log log = LogFactory.getLog(LuckyBoxService.class);
    /**
     * Holds reward configuration, the shared daily row and player records; every read and write
     * here goes through it, and its errors are caught and logged rather than thrown.
     */
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    private ICacheService cacheService;
    /**
     * Supplies the open level of button 97, which gates the red dot.
     */
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.ButtonInfoService")
    private IButtonInfoService buttonInfoService;
    /**
     * Adds or removes the player's type 43 red dot in checkReddot.
     */
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
    private IPlayerRedDotService playerRedDotService;

    /**
     * 根据id获取幸运宝箱奖励
     */
    @Override
    public LuckyBoxReward getLuckyBoxRewardById(int id) {
        // A cache error is logged and turns into a null result, so callers must handle null.
        try {
            return cacheService.getBean(LuckyBoxReward.class, id);
        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }

    @Override
    public List<LuckyBoxReward> getAllLuckyBoxReward() {
        // As above, a cache error yields null rather than an empty list.
        try {
            return cacheService.getAll(LuckyBoxReward.class);
        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }

    /**
     * 获取幸运宝箱每日数据
     */
    @Override
    public DailyLuckyBoxReward getDailyLuckyBoxReward() {
        try {
            List<DailyLuckyBoxReward> dailyGoodsList = cacheService.getAll(DailyLuckyBoxReward.class);
            // With no stored daily row, a fresh unsaved instance is returned instead of null;
            // initSysLuckyBoxReward relies on this to seed the row through the daily reset.
            if (dailyGoodsList == null || dailyGoodsList.size() == 0) {
                DailyLuckyBoxReward dailyGoods = new DailyLuckyBoxReward();
                return dailyGoods;
            }
            // The list is fetched a second time and its first row is used.
            return cacheService.getAll(DailyLuckyBoxReward.class).get(0);
        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }

    /**
     * 获取玩家幸运宝箱记录
     */
    @Override
    public PlayerLuckyBoxRecord getPlayerLuckyBoxRewardRecord(WorldPlayer worldPlayer) {
        PlayerLuckyBoxRecord playerCardRecord = null;

        // The record is looked up by the player id key.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("playerId", worldPlayer.getPlayer().getId());

        try {
            playerCardRecord = cacheService.getBean(PlayerLuckyBoxRecord.class, paramMap);
            // On first access a record is created, dated with DateUtil.getMorning of now, and the
            // instance returned by addBeanByPlayerOnly replaces the local one.
            if (playerCardRecord == null) {
                playerCardRecord = new PlayerLuckyBoxRecord();
                playerCardRecord.setPlayerId(worldPlayer.getPlayer().getId());
                playerCardRecord.setCurDate(DateUtil.getMorning(new Date()));
                playerCardRecord = cacheService.addBeanByPlayerOnly(playerCardRecord, worldPlayer.getPlayer().getId());
            }
        } catch (Throwable e) {
            // On failure the result is null, or the unsaved new record if the add step threw.
            log.error("", e);
        }

        return playerCardRecord;
    }

    /**
     * 重置新的一天，幸运宝箱每日数据版本
     */
    @Override
    public void resetSysLuckyBoxRewardEveryDay() {
        // With no stored row, this bumps the fresh instance from getDailyLuckyBoxReward before
        // passing it to update.
        DailyLuckyBoxReward goods = getDailyLuckyBoxReward();
        //刷新
        goods.setVersion(goods.getVersion() + 1);
        //更新
        try {
            cacheService.update(goods);
        } catch (Throwable e) {
            log.error("", e);
        }
    }

    /**
     * 重置玩家幸运宝箱记录
     */
    @Override
    public void resetPlayerLuckyBoxRewardEveryDay(WorldPlayer worldPlayer) {
        //获取玩家幸运宝箱记录并重置
        PlayerLuckyBoxRecord cardRecord = getPlayerLuckyBoxRewardRecord(worldPlayer);
        // Turn count, bomb state and turned cards are cleared, and the ratio goes back to 10.
        Date morning = DateUtil.getMorning(new Date());
        cardRecord.setCurDate(morning);
        cardRecord.setTurnCardTimes(0);
        cardRecord.setTurnBombState(0);
        cardRecord.getCardMap().clear();
        cardRecord.setRatio(10);
        //更新
        try {
            cacheService.update(cardRecord);
        } catch (Throwable e) {
            log.error("", e);
        }

        // The red dot is checked after the update so it sees the zeroed turn count and the
        // restored free turns.
        checkReddot(worldPlayer);
    }

    /**
     * 获取幸运宝箱翻卡 剩余的翻卡免费次数
     */
    @Override
    public int getFreeTurnCardTimes(WorldPlayer worldPlayer) {
        //计算免费次数
        List<VipRestriction> vList = ServiceManager.getManager().getVipRestrictionService().getVipRestrictionByType((byte) 12);
        // Each type 12 row whose cost for huobiId is 0 counts as one free turn. For example, costs
        // 0, 0, 20 give two free turns; with three turns taken, 2 - 3 = -1 is clamped to 0.
        int freeTimes = 0;
        int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
        for (VipRestriction tmpVip : vList) {
            int value = tmpVip.getCostList().get(huobiId);
            if (value == 0) {//0消耗算具有免费翻卡次数
                freeTimes++;
            }
        }
        //减去已翻转次数
        PlayerLuckyBoxRecord record = ServiceManager.getManager().getLuckyBoxService().getPlayerLuckyBoxRewardRecord(worldPlayer);
        int restFreeTimes = freeTimes - record.getTurnCardTimes();
        //剩余免费次数
        return restFreeTimes > 0 ? restFreeTimes : 0;
    }

    /**
     * 获取当前幸运宝箱翻牌价格
     */
    @Override
    public int getCurTurnCardCost(WorldPlayer worldPlayer) {
        List<VipRestriction> allConfig = ServiceManager.getManager().getVipRestrictionService().getVipRestrictionByType((byte) 12);

        //若已翻转次数超过最大值，取列表最后一个次数参数。
        PlayerLuckyBoxRecord record = ServiceManager.getManager().getLuckyBoxService().getPlayerLuckyBoxRewardRecord(worldPlayer);
        // The next turn is turns taken plus one, clamped to the row count. With 5 rows and 7 turns
        // taken, 8 becomes 5, so later turns all query with 5.
        int turnCardsTimes = record.getTurnCardTimes() + 1;
        turnCardsTimes = turnCardsTimes > allConfig.size() ? allConfig.size() : turnCardsTimes;

        VipRestriction vipRest = ServiceManager.getManager().getVipRestrictionService().getRestriction(0, turnCardsTimes, (byte) 12);
        int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
        // The price is the huobiId entry in the cost list of the matching restriction.
        int cost = vipRest.getCostList().get(huobiId);
        return cost;
    }

    /**
     * 翻牌
     */
    @Override
    public ItemProbInfo doTurnCard(WorldPlayer worldPlayer, int index) {
        ILuckyBoxService luckyBoxService = ServiceManager.getManager().getLuckyBoxService();
        PlayerLuckyBoxRecord playerLuckyBoxRecord = luckyBoxService.getPlayerLuckyBoxRewardRecord(worldPlayer);
        Map<Integer, Integer> getedIdMap = playerLuckyBoxRecord.getCardMap();
        LuckyBoxReward luckyBoxReward = null;
        try {
            // The reward row id is the number of cards already turned plus one, so each turn draws
            // from its own row; with no row for that position, nothing is turned and null is
            // returned.
            luckyBoxReward = cacheService.getBean(LuckyBoxReward.class, getedIdMap.size() + 1);
        } catch (Throwable e1) {
            log.error(e1, e1);
        }
        if (luckyBoxReward == null) {
            return null;
        }
        //获取权重列表
        Set<Integer> itemIdSet = new HashSet<>();
        // Item ids already won today are left out of the draw, and their weights don't count
        // toward the total.
        itemIdSet.addAll(getedIdMap.values());
        //需排除已获取过的道具
        Set<ItemProbInfo> itemProbInfoSet = new HashSet<>();
        int allWeight = 0;
        for (ItemProbInfo ipi : luckyBoxReward.getItemProbInfoSet()) {
            if (!itemIdSet.contains(ipi.getItem().getId())) {
                itemProbInfoSet.add(ipi);
                allWeight = allWeight + ipi.getProb();
            }
        }

        // Weights are summed in set order until the sum exceeds the roll. With weights 30 and 70
        // and a roll of 45, the sum of 30 fails and 100 picks the second item.
        int randRate = ServiceUtils.getRandomNum(0, allWeight);
        int countRate = 0;
        ItemProbInfo itemProbInfo = null;
        for (ItemProbInfo ipi : itemProbInfoSet) {
            countRate = countRate + ipi.getProb();
            if (countRate > randRate) {
                itemProbInfo = ipi;
                break;
            }
        }
        // If every item in the row was already won, the candidate set is empty and no card is
        // turned.
        if (itemProbInfo == null) {
            return null;
        }
        //判断是否翻中炸弹
        boolean isTurnBomb = itemProbInfo.getItem().getId() == 203;

        // Both outcomes then add one turn and store the item under the box index along with its
        // count, and the record is saved. A turned bomb is therefore also left out of later draws.
        try {
            // Item 203 grants nothing; it sets bomb state 1 and a ratio drawn from the first
            // key/value pair of the bomb ratio parameter, passing value plus one as the upper
            // bound, and a draw of 10 becomes 8.
            if (isTurnBomb) {//翻中炸弹，设置随机倍率
                playerLuckyBoxRecord.setTurnBombState(1);
                //从运营参数中获取炸弹出现后的倍率随机范围
                String bombRatio = ServiceManager.getManager().getOperationParamService().getBombRatio();
                // Without a bomb ratio parameter, the ratio keeps its current value.
                if (bombRatio != null) {
                    List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(bombRatio);
                    if (parseParam != null && !parseParam.isEmpty()) {
                        ServiceUtils.ParamInfo paramInfo = parseParam.get(0);
                        //随机值为10，则修正为8
                        int ratio = ServiceUtils.getRandomNum(paramInfo.getKey(), paramInfo.getValue() + 1);
                        if (ratio == 10) {
                            ratio = ratio - 2;
                        }
                        playerLuckyBoxRecord.setRatio(ratio);
                    }
                }
            } else {//否则给予翻出来的奖励
                // Any other item is given with its configured count, tagged with 99912.
                ServiceManager.getManager().getPlayerItemService().givePlayerItem(worldPlayer, itemProbInfo.getItem().getId(), itemProbInfo.getCount(), 99912);
            }

            //更新已翻卡次数
            playerLuckyBoxRecord.setTurnCardTimes(playerLuckyBoxRecord.getTurnCardTimes() + 1);
            //盒子序号->道具id
            playerLuckyBoxRecord.getCardMap().put(index, itemProbInfo.getItem().getId());
            //道具id->道具个数
            playerLuckyBoxRecord.getCountMap().put(itemProbInfo.getItem().getId(), itemProbInfo.getCount());
            //缓存更新
            cacheService.update(playerLuckyBoxRecord);
        } catch (Throwable e) {
            // A failure in granting or saving is only logged; the red dot check and the return
            // still happen.
            log.info(e, e);
        }

        //检查红点状态
        checkReddot(worldPlayer);

        //返回翻出的奖励
        return itemProbInfo;
    }

    /**
     * 初始化系统幸运宝箱每日数据
     */
    @Override
    public void initSysLuckyBoxReward() {
        try {
            List<DailyLuckyBoxReward> dailyGoodsList = cacheService.getAll(DailyLuckyBoxReward.class);
            // The shared daily row is seeded only when none is stored, by running the daily reset
            // on the fresh instance.
            if (dailyGoodsList == null || dailyGoodsList.size() == 0) {
                //数据初始化
                resetSysLuckyBoxRewardEveryDay();
            }
        } catch (Throwable e) {
            log.info(e, e);
        }
    }

    @Override
    public int getOpenLevel() {
        int levelLimit = buttonInfoService.getOpenLevel(97);
        return levelLimit;
    }

    /**
     * 检查玩家红点
     */
    @Override
    public void checkReddot(WorldPlayer wPlayer) {
        int openLevel = getOpenLevel();
        int playerId = wPlayer.getId();
        // The red dot shows only while the player has reached the open level and has free turns
        // left; otherwise it is removed.
        if (wPlayer.getLevel() >= openLevel && getFreeTurnCardTimes(wPlayer) > 0) {
            playerRedDotService.addRedDot(playerId, PlayerRedDotService.REDDOTTYPE_43, (short) 1);
        } else {
            playerRedDotService.removeRedDot(playerId, PlayerRedDotService.REDDOTTYPE_43);
        }
    }
}
