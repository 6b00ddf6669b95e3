/*
 * Serves recharge (in-app purchase) settings from the cache, keeps per-player purchase-limit
 * counts, hands purchased goods to players and re-checks stored App Store subscription receipts in
 * a batch. Recharge rows are queried through cacheService by channel and type, and a channel with
 * no rows of its own falls back to channel 0. Gifts of type VIP_GIFT_TYPE_PRICE are rebuilt from
 * the matching ActivityInfo's itemFormula and finishCondition arrays, and their buy counts live in
 * the player's activity log, keyed by item id. Other gift counts live in the player's recharge
 * gift map, keyed by recharge id. The limit check, the counter increment and the gift list pushed
 * to the client all read these same two maps.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.purchase.GetGiftIdListOK;
import com.privelix.empire.protocol.data.purchase.GetSummerGiftIdListOk;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.AppleStoreRecharge;
import com.privelix.empire.world.bean.Channel;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Order;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.bean.Recharge;
import com.privelix.empire.world.common.util.CryptionUtil;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.HttpClientUtil;
import com.privelix.empire.world.order.SerialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.purchase.SubscriptionOrderInfo;
import com.privelix.empire.world.purchase.SubscriptionReceipt;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IOrderService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerService;
import com.privelix.empire.world.server.service.base.IRechargeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.server.service.impl.VerifyService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 管理积分档次表信息<br/>
 *
 */
@Service("com.privelix.empire.world.server.service.base.impl.RechargeService")
public class RechargeService implements IRechargeService {
    /** 日志 */
    private Logger log = Logger.getLogger("rechargeLog");
    /** 缓存服务 */
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    private ICacheService cacheService;
    /** 充值订单 */
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.OrderService")
    private IOrderService orderService;
    /** 玩家 */
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.BasePlayerService")
    private IPlayerService playerBaseService;
    /**
     * Supplies operation parameters; inNainGiftTime fetches its own instance through
     * ServiceManager instead of using this field.
     */
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
    private IOperationParamService operationParamService;

    /**
     * Source of the ActivityInfo map used to turn activity configuration into VIP_GIFT_TYPE_PRICE
     * gift rows and buy counts.
     */
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
    private IActivitiesInfoService activitiesInfoService;

    /**
     * Reads and saves each player's ActivitiesLogInfo, whose per-activity Day_num map holds
     * activity gift buy counts keyed by item id.
     */
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesLogInfoService")
    private IActivitiesLogInfoService activitiesLogInfoService;

    /**
     * Looks up Item rows; a formula entry whose item id has no Item row is left out of activity
     * gift lists and counts.
     */
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.ItemService")
    private IItemService itemService;


    /**
     * 超值礼包id
     */
    public static final int VIP_GIFT_TYPE = 99;

    /**
     * Gift type of the nian gift list; addBuyRechargeGiftTimes counts purchases of it, but
     * isBuyRechargeGiftLimit does not accept it.
     */
    public static final int NIAN_VIP_GIFT_TYPE = 100;

    /**
     * 至尊进阶
     */
    public static final int VIP_GIFT_TYPE_101 = 101;
    /**
     * 至尊无畏
     */
    public static final int VIP_GIFT_TYPE_102 = 102;
    /**
     * 至尊无双
     */
    public static final int VIP_GIFT_TYPE_103 = 103;
    /**
     * 星耀商店
     */
    public static final int VIP_GIFT_TYPE_105 = 105;
    /**
     * 足球 上 新手礼包
     */
    public static final int VIP_GIFT_TYPE_108 = 108;
    /**
     * 足球 上 劵礼包
     */
    public static final int VIP_GIFT_TYPE_109 = 109;

    /**
     * 足球 上 岁月的果实
     */
    public static final int VIP_GIFT_TYPE_107 = 107;



    /**
     * Type of the priced rows that activity gifts are built from; getActivityRechargeList matches
     * them by sort and copies them with activity item data.
     */
    public static final int VIP_GIFT_TYPE_PRICE = 110;

    /**
     * 推送礼包
     */
    public static final int PUSH_GIFT_TYPE_104 = 104;

    /**
     * 购买无
     */
    public static final byte SHOW_TYPE_NONE = 0;

    /**
     * 推荐
     */
    public static final byte SHOW_TYPE_RECOMMEND = 1;

    /**
     * 首充双倍
     */
    public static final byte SHOW_TYPE_FIRST_DOUBLE = 2;

    /**
     * 首充三倍
     */
    public static final byte SHOW_TYPE_FIRST_TRIPLE = 3;

    /**
     * Limit type 0: getActivityRechargeList sets the limit times of such gifts to 999 and ignores
     * the configured number.
     */
    private static final byte GIFT_LIMIT_TYPE_NO = 0;
    /**
     * Limit type 1: counts are reset to zero on the first read on a new day, both in the player's
     * gift map and in activity counts.
     */
    private static final byte GIFT_LIMIT_TYPE_DAILY = 1;
    /**
     * Limit type 2: neither daily reset path clears these counts.
     */
    private static final byte GIFT_LIMIT_TYPE_FOREVER = 2;

    //礼包类型对应活动所需id
    public static final Map<Integer, Integer> GIFT_TYPE_2_ACTIVITY_TYPE = new HashMap<>(4);

    static {
        // Gift types in this map are served from activity configuration rather than from their own
        // Recharge rows; callers iterate values() of a HashMap, so the order in which activity
        // types are tried is not fixed.
        GIFT_TYPE_2_ACTIVITY_TYPE.put(VIP_GIFT_TYPE_102, 3030);
        GIFT_TYPE_2_ACTIVITY_TYPE.put(VIP_GIFT_TYPE_103, 3031);
        GIFT_TYPE_2_ACTIVITY_TYPE.put(VIP_GIFT_TYPE_108, 3043);
        GIFT_TYPE_2_ACTIVITY_TYPE.put(VIP_GIFT_TYPE_109, 3044);
        GIFT_TYPE_2_ACTIVITY_TYPE.put(VIP_GIFT_TYPE_107, 3054);
    }

    /**
     * Returns null both when no row exists and when the cache call throws; the error is only
     * logged.
     */
    @Override
    public Recharge getRechargeById(int id) {
        try {
            return cacheService.getBean(Recharge.class, id);
        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }

    /**
     * Never returns null from the catch path: a failing cache query yields a new empty list, so
     * callers may call isEmpty directly.
     */
    @Override
    public List<Recharge> getRecharge(Map<String, Object> param) {
        try {
            return cacheService.getBeanList(Recharge.class, param);
        } catch (Throwable e) {
            log.error("", e);
        }
        return new ArrayList<Recharge>();
    }

    /**
     * Delegates to the order service; the batch receipt check uses the same test to skip order
     * numbers that are already stored.
     */
    @Override
    public boolean checkOrder(String oNum) {
        return orderService.checkOrder(oNum);
    }

    /**
     * Get-or-create: unlike getAppleStoreRecharge, a player with no record gets a new one holding
     * only the player id.
     */
    @Override
    public AppleStoreRecharge getAppleStoreRechargeByPlayerId(int playerId) {
        AppleStoreRecharge appleStoreRecharge = null;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("playerId", playerId);
        try {
            appleStoreRecharge = (AppleStoreRecharge) cacheService.getBean(AppleStoreRecharge.class, params);
            if (null == appleStoreRecharge) {
                appleStoreRecharge = new AppleStoreRecharge();
                appleStoreRecharge.setPlayerId(playerId);
                // The value returned by addBeanByPlayerOnly replaces the local object, so the
                // caller receives what the cache stored; if that call throws, the unsaved new
                // object is returned after logging.
                appleStoreRecharge = (AppleStoreRecharge) cacheService.addBeanByPlayerOnly(appleStoreRecharge, playerId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            log.error("", e);
        }
        return appleStoreRecharge;
    }

    /**
     * Lookup only; returns null when the player has no record or the cache call fails.
     */
    @Override
    public AppleStoreRecharge getAppleStoreRecharge(int playerId) {
        AppleStoreRecharge appleStoreRecharge = null;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("playerId", playerId);
        try {
            appleStoreRecharge = (AppleStoreRecharge) cacheService.getBean(AppleStoreRecharge.class, params);
        } catch (Throwable e) {
            e.printStackTrace();
            log.error("", e);
        }
        return appleStoreRecharge;
    }

    /**
     * Looks up by original transaction id so the batch check can tell whether a subscription is
     * already bound to another player; failures are only printed and return null.
     */
    @Override
    public AppleStoreRecharge getAppleStoreRechargeByOrderId(String orderId) {
        AppleStoreRecharge appleStoreRecharge = null;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("originalTransactionId", orderId);
        try {
            appleStoreRecharge = (AppleStoreRecharge) cacheService.getBean(AppleStoreRecharge.class, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appleStoreRecharge;
    }

    /**
     * Returns the channel's own rows if there are any, otherwise the channel 0 rows; if the first
     * query throws, null is returned.
     */
    @Override
    public List<Recharge> getRechargeListByChannel(int channelId) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("channelId", channelId);
        List<Recharge> rechargeList = null;
        try {
            rechargeList = cacheService.getBeanList(Recharge.class, param);
            // Channel 0 holds the default rows; for example channel 7 with no rows of its own gets
            // the channel 0 list.
            if (null == rechargeList || rechargeList.size() == 0) {
                param.put("channelId", 0);
                rechargeList = cacheService.getBeanList(Recharge.class, param);
            }
        } catch (Throwable e) {
            log.error("", e);
        }
        return rechargeList;
    }

    /**
     * Starts from an empty list so a type with no rows still returns a list, unless the cache
     * itself returns null.
     */
    @Override
    public List<Recharge> getRechargeListByType(int type) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("type", type);
        List<Recharge> rechargeList = new ArrayList<>();
        try {
            rechargeList = cacheService.getBeanList(Recharge.class, param);

        } catch (Throwable e) {
            log.error("", e);
        }
        return rechargeList;
    }

    /**
     * Same channel fallback as getRechargeListByChannel, with the type kept in the query; for
     * example channel 7 and type 99 with no rows become channel 0 and type 99.
     */
    @Override
    public List<Recharge> getRechargeGiftListByChannel(int channelId, int type) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("channelId", channelId);
        param.put("type", type);
        List<Recharge> rechargeList = null;
        try {
            rechargeList = cacheService.getBeanList(Recharge.class, param);
            if (null == rechargeList || rechargeList.size() == 0) {
                param.put("channelId", 0);
                param.put("type", type);
                rechargeList = cacheService.getBeanList(Recharge.class, param);
            }
        } catch (Throwable e) {
            log.error("", e);
        }
        return rechargeList;
    }

    /**
     * Resolves the activity type through the activity map; an unknown type gives an empty list
     * instead of null.
     */
    @Override
    public List<Recharge> getActivityRechargeList(int channelId, int activityType) {
        List<Recharge> rechargeList = new ArrayList<>();
        Map<Integer, ActivityInfo> activityInfos = activitiesInfoService.getActivitiesInfoMap();
        ActivityInfo activityInfo = activityInfos.get(activityType);
        if (activityInfo == null) {
            return rechargeList;
        }
        return getActivityRechargeList(channelId, activityInfo);
    }

    /**
     * Builds display rows for an activity: each itemFormula entry "sort:itemId:itemNum" picks the
     * priced row with that sort, and the finishCondition entry at the same index sets its purchase
     * limit.
     */
    @Override
    public List<Recharge> getActivityRechargeList(int channelId, ActivityInfo activityInfo) {
        List<Recharge> rechargeList = new ArrayList<>();
        if (activityInfo == null) {
            return rechargeList;
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("channelId", channelId);
        // Activity gifts always draw their prices from VIP_GIFT_TYPE_PRICE rows, whatever gift
        // type the activity belongs to.
        param.put("type", VIP_GIFT_TYPE_PRICE);
        List<Recharge> recharges = getRecharge(param);
        // getRecharge returns an empty list on error, so this fallback to channel 0 also runs when
        // the channel query fails.
        if (recharges.isEmpty()) {
            param.put("channelId", 0);
            recharges = getRecharge(param);
        }
        // Condition strings are searched for "type:<limit type>,num:<times>"; for example
        // "type:1,num:2" means two purchases per day.
        Pattern pattern = Pattern.compile("type:(\\d+),num:(\\d+)");
        // finishCondition and itemFormula are parallel JSON arrays: entry i of one goes with entry
        // i of the other.
        JSONArray conditionArr = JSONArray.fromObject(activityInfo.getFinishCondition());
        JSONArray itemFormula = JSONArray.fromObject(activityInfo.getItemFormula());
        for (int i = 0; i < itemFormula.size(); i++) {
            // Example: "3:2001:5" selects the priced row with sort 3 and shows it as five of item
            // 2001.
            String[] rechange2Item = itemFormula.getString(i).split(":");
            int rechargeId = Integer.parseInt(rechange2Item[0]);
            int itemId = Integer.parseInt(rechange2Item[1]);
            int itemNum = Integer.parseInt(rechange2Item[2]);

            // A formula whose sort matches no priced row is skipped without error.
            Recharge recharge = getRechargeBySort(recharges, rechargeId);
            if (recharge != null) {
                try {
                    // Setters below change a copy, so the row in the list from getRecharge keeps
                    // its own name, item and counts.
                    recharge = (Recharge) BeanUtils.cloneBean(recharge);
                    Item item = itemService.getItemById(itemId);
                    if (recharge != null && item != null) {
                        recharge.setItemId(itemId);
                        recharge.setName(item.getName());
                        recharge.setCount(itemNum);
                        recharge.setGiftCount(0);
                        recharge.setFirstGiftCount(0);
                        // If the condition does not match the pattern, the copy keeps the limit
                        // type and times of the priced row it came from.
                        Matcher matcher = pattern.matcher(conditionArr.getString(i));
                        if (matcher.find()) {
                            int limitType = Integer.parseInt(matcher.group(1));
                            int num = Integer.parseInt(matcher.group(2));
                            recharge.setLimitType((byte) limitType);
                            // Example: "type:0,num:5" gives limit times 999, while "type:2,num:5"
                            // gives 5.
                            recharge.setLimitTimes(limitType == GIFT_LIMIT_TYPE_NO ? 999 : num);
                        }
                        rechargeList.add(recharge);
                    }
                } catch (Exception e) {
                    log.error("", e);
                }
            }
        }
        return rechargeList;
    }

    /**
     * Linear search by sort; when several rows share a sort, the first one in list order wins.
     */
    private Recharge getRechargeBySort(List<Recharge> recharges, int sort) {
        for (Recharge recharge : recharges) {
            if (recharge.getSort() == sort) {
                return recharge;
            }
        }
        return null;
    }

    /**
     * Tries each activity type in GIFT_TYPE_2_ACTIVITY_TYPE and returns the first built row whose
     * id equals the given row's, so the result carries the activity's item, count and limit; null
     * if no activity uses it.
     */
    @Override
    public Recharge getActivityRecharge(Recharge recharge) {
        for (Integer activityType : GIFT_TYPE_2_ACTIVITY_TYPE.values()) {
            List<Recharge> recharges = getActivityRechargeList(recharge.getChannelId(), activityType);
            for (Recharge tmp : recharges) {
                if (tmp.getId() == recharge.getId()) {
                    return tmp;
                }
            }
        }
        return null;
    }

    /**
     * Only VIP_GIFT_TYPE_PRICE rows can belong to an activity; any other type, or a priced row
     * that no activity uses, returns 0.
     */
    @Override
    public int getActivityTypeByRecharge(Recharge recharge) {
        if (recharge.getType() == VIP_GIFT_TYPE_PRICE) {
            for (Integer activityType : GIFT_TYPE_2_ACTIVITY_TYPE.values()) {
                List<Recharge> recharges = getActivityRechargeList(recharge.getChannelId(), activityType);
                for (Recharge tmp : recharges) {
                    if (tmp.getId() == recharge.getId()) {
                        return activityType;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Same channel-then-channel-0 fallback as the other list queries, fixed to NIAN_VIP_GIFT_TYPE.
     */
    @Override
    public List<Recharge> getRechargeNainGiftListByChannel(int channelId) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("channelId", channelId);
        param.put("type", NIAN_VIP_GIFT_TYPE);
        List<Recharge> rechargeList = null;
        try {
            rechargeList = cacheService.getBeanList(Recharge.class, param);
            if (null == rechargeList || rechargeList.size() == 0) {
                param.put("channelId", 0);
                param.put("type", NIAN_VIP_GIFT_TYPE);
                rechargeList = cacheService.getBeanList(Recharge.class, param);
            }
        } catch (Throwable e) {
            log.error("", e);
        }
        return rechargeList;
    }

    /**
     * Channels are keyed by their code field; errors and missing rows both return null.
     */
    @Override
    public Channel getChannel(int code) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("code", code);
        try {
            return cacheService.getBean(Channel.class, param);
        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }

    /**
     * Returns an empty string for an unknown channel; the batch receipt check compares this key
     * with the receipt's bundle id.
     */
    @Override
    public String getChannelKey(int code) {
        Channel channel = this.getChannel(code);
        if (channel == null) {
            return "";
        }
        return channel.getKey();
    }

    /**
     * Returns an empty string for an unknown channel; the batch receipt check skips any player
     * whose channel password is empty.
     */
    @Override
    public String getChannelPassword(int code) {
        Channel channel = this.getChannel(code);
        if (channel == null) {
            return "";
        }
        return channel.getPassword();
    }

    /**
     * Convenience overload passing no extra object, so the item 50 branch grants its default 30.
     */
    @Override
    public void giveRecharge(WorldPlayer player, int itemId, int count, int giftCount) {
        giveRecharge(player, itemId, count, giftCount, null);
    }

    /**
     * Grants a purchase by item id: item 1 is plain diamonds, items 50, 51, 52, 55 and 56 are
     * cards that also give count plus giftCount diamonds and mail, and any other item is granted
     * in count plus giftCount units.
     */
    @Override
    public void giveRecharge(WorldPlayer player, int itemId, int count, int giftCount, Object object) {
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        // Example: count 60 and giftCount 6 give 66 diamonds and a mail of type 3 saying 66.
        if (itemId == 1) {// 赠送钻石
            this.sendMail(player, count + giftCount, 3);
            playerItemService.givePlayerItem(player, 1, count + giftCount, 11018);
        } else {
            IMailService mailService=ServiceManager.getManager().getMailService();
            //赠送道具
            if (itemId == 50) {
                // Diamonds are granted before the timestamp check below, so they are given even
                // when that check returns early.
                playerItemService.givePlayerItem(player, 1, count + giftCount, 51017);//月卡给钻石
                //如果有传过来的时间戳处理累计充值道具标记
                int day = 30;
                // The extra object is used only when it is a non-empty String; any other value
                // keeps day at 30.
                if (null != object && object instanceof String && !"".equals(object)) {
                    try {
                        String datemsStr = (String) object;
                        // isNumeric also accepts an empty string, which is why the empty case is
                        // filtered out first; a digit string too long for a long makes valueOf
                        // throw, the exception is printed, and day stays 30.
                        if (isNumeric(datemsStr)) {
                            long datems = Long.valueOf(datemsStr);
                            // The string is read as epoch milliseconds; if differentDays plus one
                            // is zero or less, the method returns without the card item or the
                            // mails.
                            day = DateUtil.differentDays(new Date(), new Date(datems)) + 1;
                            if (day <= 0) {
                                return;
                            }
                            // Past the check, a timestamp always grants a single day rather than
                            // the default 30.
                            day = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With no usable timestamp, 30 units of the card item are granted.
                playerItemService.givePlayerItem(player, itemId, day, 11018);//增加道具
                sendMail(player, count + giftCount, 2);
                mailService.sendMail(player.getId(), GameMessageService.getGameMessage(player.getLanguage(), "MONTH_CARD_TASK_CONTENT"), GameMessageService.getGameMessage(player.getLanguage(), "MONTH_CARD_TASK_THEME"));
            }
            //福利卡
            else if (itemId == 52) {
                // The welfare and champion cards are granted with count -1, while the week cards
                // use 1 or 7.
                playerItemService.givePlayerItem(player, itemId, -1, 11018);//福利卡
                sendMail(player, count + giftCount, 6);
                mailService.sendMail(player.getId(), GameMessageService.getGameMessage(player.getLanguage(), "WELFARE_CARD_TASK_CONTENT"), GameMessageService.getGameMessage(player.getLanguage(), "WELFARE_CARD_TASK_THEME"));
                playerItemService.givePlayerItem(player, 1, count + giftCount, 51017);//福利卡给钻石
            }
            //周卡
            else if (itemId == 51) {
                playerItemService.givePlayerItem(player, itemId, 1, 11018);//周卡
                sendMail(player, count + giftCount, 2);
                playerItemService.givePlayerItem(player, 1, count + giftCount, 51010);//周卡给钻石
            }
            //周卡
            else if (itemId == 55) {
                playerItemService.givePlayerItem(player, itemId, 7, 11018);//周卡
                sendMail(player, count + giftCount, 4);
                mailService.sendMail(player.getId(), GameMessageService.getGameMessage(player.getLanguage(), "WEEKLY_CARD_TASK_CONTENT"), GameMessageService.getGameMessage(player.getLanguage(), "WEEKLY_CARD_TASK_THEME"));
                playerItemService.givePlayerItem(player, 1, count + giftCount, 51011);//周卡给钻石

                //新的7日周卡活动
                //  1.检查(当活动列表没有任务时检查增加一次任务)
                //  2.更新任务(必须要成功执行才能增加，少执行一次未执行过的任务也永远接不到)

                IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
                activitiesInfoService.activityInfoCheckMain(1, 0, player, new Object[]{}, 3049);

            }
            //冠军卡
            else if (itemId == 56) {
                playerItemService.givePlayerItem(player, itemId, -1, 11018);//冠军卡
                sendMail(player, count + giftCount, 5);
                mailService.sendMail(player.getId(), GameMessageService.getGameMessage(player.getLanguage(), "SUPREMACY_CARD_TASK_CONTENT"), GameMessageService.getGameMessage(player.getLanguage(), "SUPREMACY_CARD_TASK_THEME"));
                playerItemService.givePlayerItem(player, 1, count + giftCount, 51012);//冠军卡给钻石
            } else {
                playerItemService.givePlayerItem(player, itemId, count + giftCount, 11018);//钻石礼包等
            }
        }
    }

    /**
     * Mails a notice of count diamonds with a theme chosen by type; zero or negative counts send
     * nothing.
     */
    private void sendMail(WorldPlayer player, int count, int type) {
        if (count <= 0) {
            return;
        }
        String language = player.getLanguage();
        // The content is two localized parts with the count between them, for example part one,
        // then 66, then part two.
        String content = GameMessageService.getGameMessage(language, "TICKETNOTICECONTENT1") + count + GameMessageService.getGameMessage(language, "TICKETNOTICECONTENT2");
        String theme = null;
        String gameMessage = GameMessageService.getGameMessage(language, "TICKETNOTICE");
        //0累计 1，单笔 2，月卡 3，普通充值
        switch (type) {
            case 0:
                theme = gameMessage + " [" + GameMessageService.getGameMessage(language, "ORIGINRECHARGERWARD") + "]";
                break;
            case 1:
                theme = gameMessage + " [" + GameMessageService.getGameMessage(language, "DAYORIGINRECHARGERWARD") + "]";
                break;
            case 2:
                theme = gameMessage + " [" + GameMessageService.getGameMessage(language, "ORIGIN_RECEIVE_REBATE") + "]";
                break;
            case 3:
                theme = gameMessage + " [" + GameMessageService.getGameMessage(language, "ORIGIN_RECH") + "]";
                break;
            case 4:
                theme = gameMessage + " [" + GameMessageService.getGameMessage(language, "ORIGIN_RECEIVE_REBATE_WEEKLY_CARD") + "]";
                break;
            case 5:
                theme = gameMessage + " [" + GameMessageService.getGameMessage(language, "ORIGIN_RECEIVE_REBATE_SUPREMACY_CARD") + "]";
                break;
            case 6:
                theme = gameMessage + " [" + GameMessageService.getGameMessage(language, "ORIGIN_RECEIVE_REBATE_WELFARE_CARD") + "]";
                break;
        }
        ServiceManager.getManager().getMailService().sendMail(player.getId(), content, theme);
    }

    /**
     * Maps a store product id to its Recharge row; the batch receipt check uses it with the
     * receipt's product_id.
     */
    @Override
    public Recharge getRechargeByPayCodeId(String payCodeId) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("payCodeId", payCodeId);
        try {
            return cacheService.getBean(Recharge.class, param);
        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }

    /**
     * Builds parallel arrays describing each gift of the given type for the player and sends them
     * in one message; activity-backed types use activity rows and counts, other types use channel
     * rows and the player's gift map.
     */
    @Override
    public void pushPlayerRechargeGiftInfo(WorldPlayer wPlayer, int channelId, int type) {
        Player player = wPlayer.getPlayer();
        List<Recharge> rechargeList = new ArrayList<>();
        Map<Integer, Integer> rechargeGiftMap;
        // For activity types the counts come from getActivityRechargeMap, which also stores the
        // current time in the player's activity log.
        if (GIFT_TYPE_2_ACTIVITY_TYPE.containsKey(type)) {
            int activityType = GIFT_TYPE_2_ACTIVITY_TYPE.get(type);
            rechargeList = getActivityRechargeList(channelId, activityType);
            rechargeGiftMap = getActivityRechargeMap(wPlayer.getPlayer(), activityType);
        } else {
            rechargeList = getRechargeGiftListByChannel(channelId, type);
            rechargeGiftMap = getRechargeGiftMap(player);
        }
        // All arrays share this length so that index i describes the same gift in each of them.
        int size = rechargeList.size();
        int[] id = new int[size];
        String[] icon = new String[size];
        int[] count = new int[size];
        int[] giftDiamondCount = new int[size];
        String[] price = new String[size];
        String[] payCodeId = new String[size];
        String[] name = new String[size];
        String[] describe = new String[size];
        byte[] showFlag = new byte[size];
        String[] showPrice = new String[size];
        int[] itemId = new int[size];
        short[] sort = new short[size];
        int[] leftTimes = new int[size];
        byte[] limitType = new byte[size];
        int[] needVipLv = new int[size];

        Recharge recharge = null;
        // The set holds recharge types the player has already bought once; a type in it gets
        // normal remarks and no first-purchase bonus.
        Set<Byte> firstSet = player.getFirstSet();//首次充值
        for (int i = 0; i < size; i++) {
            recharge = rechargeList.get(i);

            id[i] = recharge.getId();
            icon[i] = recharge.getIcon();
            count[i] = recharge.getCount();
            giftDiamondCount[i] = recharge.getGiftCount();
            price[i] = String.valueOf(recharge.getPrice());
            payCodeId[i] = recharge.getPayCodeId();
            limitType[i] = recharge.getLimitType();
            needVipLv[i] = recharge.getNeedVipLevel();
            int currentBuyTimes = 0;//当前购买次数
            // Activity rows count purchases by item id, plain gifts by recharge id, matching how
            // addBuyRechargeGiftTimes stores them.
            if (recharge.getType() == VIP_GIFT_TYPE_PRICE) {
                currentBuyTimes = MapUtils.getIntValue(rechargeGiftMap, recharge.getItemId(), 0);
            } else {
                currentBuyTimes = MapUtils.getIntValue(rechargeGiftMap, id[i], 0);
            }
            // Example: limit 3 with 5 recorded purchases shows 0 left, not -2.
            leftTimes[i] = Math.max(recharge.getLimitTimes() - currentBuyTimes, 0);
            name[i] = recharge.getName();
            showPrice[i] = recharge.getUnit();
            // A type the player has not bought before shows the first-purchase remark and, when
            // configured, a doubled or tripled bonus.
            if (firstSet.contains(recharge.getType())) {//非首次充值
                describe[i] = recharge.getRemark();
                if (recharge.getRecommend()) {//是否推荐标签
                    showFlag[i] = SHOW_TYPE_RECOMMEND;
                } else {
                    showFlag[i] = SHOW_TYPE_NONE;
                }
            } else {
                describe[i] = recharge.getFirstRemark();
                // firstDouble 2 shows the configured first gift count as a triple offer;
                // firstDouble 1 shows a gift equal to the base count, for example 60 plus 60.
                if (recharge.getFirstDouble() == 2) {
                    showFlag[i] = SHOW_TYPE_FIRST_TRIPLE;
                    giftDiamondCount[i] = recharge.getFirstGiftCount();
                } else if (recharge.getFirstDouble() == 1) {
                    showFlag[i] = SHOW_TYPE_FIRST_DOUBLE;
                    giftDiamondCount[i] = count[i];
                } else if (recharge.getRecommend()) {//是否推荐标签
                    showFlag[i] = SHOW_TYPE_RECOMMEND;
                } else {
                    showFlag[i] = SHOW_TYPE_NONE;
                }
            }
            // A remark of "-1" in configuration means no text, and it is sent as an empty string.
            if ("-1".equals(describe[i])) {
                describe[i] = "";
            }
            itemId[i] = recharge.getItemId();
            sort[i] = recharge.getSort();
        }
        // Only these seven types and VIP_GIFT_TYPE send a message; for any other type the arrays
        // are built and nothing is sent.
        if (type == VIP_GIFT_TYPE_101
                || type == VIP_GIFT_TYPE_102
                || type == VIP_GIFT_TYPE_103
                || type == VIP_GIFT_TYPE_105
                || type == VIP_GIFT_TYPE_107
                || type == VIP_GIFT_TYPE_108
                || type == VIP_GIFT_TYPE_109
        ) {
            //给前段计算出来的指定单价的真实钻石数
            GetSummerGiftIdListOk ok = GetSummerGiftIdListOk.valueOf(count, describe, giftDiamondCount, icon, id, itemId, name, price, showFlag, showPrice, sort, payCodeId, leftTimes, limitType, needVipLv);
            wPlayer.sendData(ok);
        } else if (type == VIP_GIFT_TYPE) {
            GetGiftIdListOK ok = GetGiftIdListOK.valueOf(giftDiamondCount, describe, giftDiamondCount, icon, id, itemId, name, price, showFlag, showPrice, sort, payCodeId, leftTimes, limitType, needVipLv);
            wPlayer.sendData(ok);
        }
    }

    /**
     * Returns true when the purchase may go ahead: types not in this list are never limited, and
     * listed types are checked against their recorded count, limit times and VIP level.
     */
    @Override
    public boolean isBuyRechargeGiftLimit(WorldPlayer wPlayer, Recharge recharge) {
        // NIAN_VIP_GIFT_TYPE is absent here, so it always passes this check.
        if (recharge.getType() != VIP_GIFT_TYPE
                && recharge.getType() != VIP_GIFT_TYPE_101
                && recharge.getType() != VIP_GIFT_TYPE_102
                && recharge.getType() != VIP_GIFT_TYPE_103
                && recharge.getType() != PUSH_GIFT_TYPE_104
                && recharge.getType() != VIP_GIFT_TYPE_105
                && recharge.getType() != VIP_GIFT_TYPE_107
                && recharge.getType() != VIP_GIFT_TYPE_108
                && recharge.getType() != VIP_GIFT_TYPE_109
                && recharge.getType() != VIP_GIFT_TYPE_PRICE) {
            return true;
        }
        Player player = wPlayer.getPlayer();
        Map<Integer, Integer> rechargeGiftMap = new HashMap<>();
        Integer times = null;
        // Priced activity rows are counted per item under the activity they belong to; if none is
        // found, activity type 0 gives an empty map and times stays null.
        if (recharge.getType() == VIP_GIFT_TYPE_PRICE) {
            int activityType = getActivityTypeByRecharge(recharge);
            rechargeGiftMap = getActivityRechargeMap(wPlayer.getPlayer(), activityType);
            times = rechargeGiftMap.get(recharge.getItemId());
        } else {
            rechargeGiftMap = getRechargeGiftMap(player);
            times = rechargeGiftMap.get(recharge.getId());
        }

        // Example: limit 3, count 2, VIP 5 against a required 4 gives true; with count 3 it gives
        // false and the values are logged.
        boolean ret = recharge.getType() == 0
                || times == null
                || (times < recharge.getLimitTimes() && player.getVipLevel() >= recharge.getNeedVipLevel());

        if (!ret) {
            log.info("礼包购买次数不足:" + player.getId() + " " + recharge.getId() + " " + times + " " + recharge.getLimitTimes() + " " + player.getVipLevel() + " " + recharge.getNeedVipLevel());
        }
        return ret;
    }

    /**
     * Records one purchase of a limited gift, using the same store and key that
     * isBuyRechargeGiftLimit reads; unlisted types are not counted.
     */
    @Override
    public void addBuyRechargeGiftTimes(WorldPlayer wPlayer, Recharge recharge) {
        if (recharge.getType() != VIP_GIFT_TYPE
                && recharge.getType() != NIAN_VIP_GIFT_TYPE
                && recharge.getType() != VIP_GIFT_TYPE_101
                && recharge.getType() != VIP_GIFT_TYPE_102
                && recharge.getType() != VIP_GIFT_TYPE_103
                && recharge.getType() != VIP_GIFT_TYPE_105
                && recharge.getType() != PUSH_GIFT_TYPE_104
                && recharge.getType() != VIP_GIFT_TYPE_107
                && recharge.getType() != VIP_GIFT_TYPE_108
                && recharge.getType() != VIP_GIFT_TYPE_109
                && recharge.getType() != VIP_GIFT_TYPE_PRICE) {
            return;
        }
        // getRechargeGiftMap in the else branch runs the daily reset first, so a daily gift bought
        // on a new day starts from 0 before the increment.
        int rechargeId = recharge.getId();
        Player player = wPlayer.getPlayer();
        if (recharge.getType() == VIP_GIFT_TYPE_PRICE) {
            int activityType = getActivityTypeByRecharge(recharge);
            // A priced row that belongs to no activity maps to type 0, is not found, and is not
            // counted.
            ActivityInfo activityInfo = activitiesInfoService.getActivitiesInfoMap().get(activityType);
            if (activityInfo != null) {
                ActivitiesLogInfo activitiesLogInfo = activitiesLogInfoService.getActivityLogInfoById(wPlayer.getId());
                PlayerActivityInfo playerActivityInfo = activitiesLogInfo.getActivityInfomation().get(activityInfo.getId());
                // The activity's stored time is set to now (seconds) so that the next
                // getActivityRechargeMap sees the same day and keeps the daily count.
                playerActivityInfo.setDay((int) (new Date().getTime() / 1000));
                // merge adds 1 to the existing count, or stores 1 for an item never bought.
                playerActivityInfo.getDay_num().merge(recharge.getItemId(), 1, (x, y) -> x+y);
                activitiesLogInfoService.updateActivityLogInfo(activitiesLogInfo);
            }
        } else {
            // The map is the player's own map, changed in place, set back and saved through the
            // player service.
            Map<Integer, Integer> rechargeGiftMap = getRechargeGiftMap(player);
            rechargeGiftMap.put(rechargeId, MapUtils.getIntValue(rechargeGiftMap, rechargeId, 0) + 1);
            player.setRechargeGiftMap0(rechargeGiftMap);
            playerBaseService.update(player);
        }
    }

    /**
     * Returns the player's gift count map after clearing daily-limited entries on the first call
     * of a new day; the map itself is returned, not a copy.
     */
    @Override
    public Map<Integer, Integer> getRechargeGiftMap(Player player) {
        Date rechargeGiftDate = player.getRechargeGiftDate();
        Map<Integer, Integer> rechargeGiftMap = player.getRechargeGiftMap0();
        Date now = new Date();
        // Cheap check outside the lock so that same-day calls skip locking.
        if (rechargeGiftDate == null || !DateUtil.isSameDayNew(now, rechargeGiftDate)) {
            // Locks on a per-player object, and the date is read again inside so that two threads
            // crossing midnight reset the counts only once.
            Object lockObject = LockObjectUtil.getLockObject(RechargeService.class, player.getId());
            synchronized (lockObject) {
                rechargeGiftDate = player.getRechargeGiftDate();
                if (rechargeGiftDate == null || !DateUtil.isSameDayNew(now, rechargeGiftDate)) {
                    // Putting a new value under a key that is already present does not change the
                    // map's structure, so iterating while resetting is allowed here.
                    for (Map.Entry<Integer, Integer> entry : rechargeGiftMap.entrySet()) {
                        Integer rechargeId = entry.getKey();
                        Recharge recharge = getRechargeById(rechargeId);
                        if (recharge == null || recharge.getLimitType() != GIFT_LIMIT_TYPE_DAILY) {
                            continue;
                        }
                        // Only rows whose limit type is daily reset to 0; rows that no longer
                        // exist and forever limits keep their counts.
                        rechargeGiftMap.put(rechargeId, 0);
                    }
                    player.setRechargeGiftDate(now);
                    playerBaseService.update(player);
                }
            }
        }
        return rechargeGiftMap;
    }

    /**
     * Builds item id to purchase count for one activity's gifts, clearing daily-limited counts
     * when the stored time is not today; it always saves the activity log with the time set to
     * now.
     */
    @Override
    public Map<Integer, Integer> getActivityRechargeMap(Player player, int activityType) {
        Map<Integer, Integer> rechargeGiftMap = new HashMap<>();
        Map<Integer, ActivityInfo> activityInfos = activitiesInfoService.getActivitiesInfoMap();
        ActivityInfo activityInfo = activityInfos.get(activityType);
        if (activityInfo == null) {
            return rechargeGiftMap;
        }
        Date now = new Date();
        Pattern pattern = Pattern.compile("type:(\\d+),num:(\\d+)");
        // The log must already hold an entry for this activity's id; the counts and the
        // last-stored time are read from it.
        ActivitiesLogInfo activitiesLogInfo = activitiesLogInfoService.getActivityLogInfoById(player.getId());
        PlayerActivityInfo playerActivityInfo = activitiesLogInfo.getActivityInfomation().get(activityInfo.getId());
        Map<Integer, Integer> buyInfoMap = playerActivityInfo.getDay_num();
        JSONArray conditionArr = JSONArray.fromObject(activityInfo.getFinishCondition());
        JSONArray itemFormula = JSONArray.fromObject(activityInfo.getItemFormula());
        // The stored day is in epoch seconds, so it is multiplied by 1000L as a long to give
        // milliseconds.
        Date buyDate = new Date(playerActivityInfo.getDay() * 1000L);
        for (int i = 0; i < itemFormula.size(); i++) {
            String[] rechange2Item = itemFormula.getString(i).split(":");
            int itemId = Integer.parseInt(rechange2Item[1]);
            try {
                Item item = itemService.getItemById(itemId);
                if (item != null) {
                    Matcher matcher = pattern.matcher(conditionArr.getString(i));
                    if (matcher.find()) {
                        int limitType = Integer.parseInt(matcher.group(1));
                        // A daily gift last stored on another day is reset both in the result and
                        // in the stored counts.
                        if (limitType == GIFT_LIMIT_TYPE_DAILY && !DateUtil.isSameDayNew(now, buyDate)) {
                            rechargeGiftMap.put(itemId, 0);
                            buyInfoMap.put(itemId, 0);
                        } else {
                            // Any other limit type returns the stored count, 0 for an item never
                            // bought.
                            rechargeGiftMap.put(itemId, buyInfoMap.getOrDefault(itemId, 0));
                        }
                    }
                }
            } catch (Exception e) {
                log.error("配置错误", e);
            }
        }
        // Stamping the time to now on every call is what makes the next call on the same day keep
        // daily counts.
        playerActivityInfo.setDay((int) (new Date().getTime() / 1000));
        activitiesLogInfoService.updateActivityLogInfo(activitiesLogInfo);
        return rechargeGiftMap;
    }

    /**
     * Clears counts of one gift type when a configured reset time falls after the player's last
     * refresh and before now, or when the player has no refresh date.
     */
    private void refreshVipGiftTimes(Player player, Date rechargeGiftDate, Map<Integer, Integer> rechargeGiftMap, String refreshVipGiftTime, int type) {
        try {
            Date now = new Date();
            if (StringUtils.isNotBlank(refreshVipGiftTime)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date resetDate = simpleDateFormat.parse(refreshVipGiftTime);
                // Example: last refresh on day 1, reset time on day 3 and now on day 4 clear the
                // counts; a reset time still in the future does not.
                if (rechargeGiftDate == null || (resetDate.after(rechargeGiftDate) && resetDate.before(new Date()))) {
                    for (Map.Entry<Integer, Integer> entry : rechargeGiftMap.entrySet()) {
                        Integer rechargeId = entry.getKey();
                        Recharge recharge = getRechargeById(rechargeId);
                        if (recharge == null || recharge.getType() != type) {
                            continue;
                        }
                        rechargeGiftMap.put(rechargeId, 0);
                    }
                    player.setRechargeGiftDate(now);
                    playerBaseService.update(player);
                }
            }
        } catch (Exception e) {
            log.error(e, e);
        }
    }

    /**
     * Same daily reset as getRechargeGiftMap, but timed by the nian refresh date; it resets the
     * same shared gift map.
     */
    private Map<Integer, Integer> getRechargeNainGiftMap(Player player) {
        Date rechargeGiftDate = player.getRechargeNainGiftDate();
        // Both the nian and the regular refresh read this one map, so either daily reset clears
        // daily entries for every gift type.
        Map<Integer, Integer> rechargeGiftMap = player.getRechargeGiftMap0();
        Date now = new Date();
        if (rechargeGiftDate == null || !DateUtil.isSameDayNew(now, rechargeGiftDate)) {
            Object lockObject = LockObjectUtil.getLockObject(RechargeService.class, player.getId());
            synchronized (lockObject) {
                rechargeGiftDate = player.getRechargeNainGiftDate();
                if (rechargeGiftDate == null || !DateUtil.isSameDayNew(now, rechargeGiftDate)) {
                    for (Map.Entry<Integer, Integer> entry : rechargeGiftMap.entrySet()) {
                        Integer rechargeId = entry.getKey();
                        Recharge recharge = getRechargeById(rechargeId);
                        if (recharge == null || recharge.getLimitType() != GIFT_LIMIT_TYPE_DAILY) {
                            continue;
                        }
                        rechargeGiftMap.put(rechargeId, 0);
                    }
                    player.setRechargeNainGiftDate(now);
                    playerBaseService.update(player);
                }
            }
        }
        return rechargeGiftMap;
    }

    /**
     * Tells whether now lies in the configured nian gift window.
     */
    @Override
    public boolean inNainGiftTime() {

        IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
        String nianGifeStar = operationParamService.getNianGifeStar();
        String nianGifeEnd = operationParamService.getNianGifeEnd();
        // A missing or empty start or end disables the window.
        if (nianGifeStar == null || nianGifeEnd == null || "".equals(nianGifeStar) || "".equals(nianGifeEnd)) {

            return false;
        }
        Date star = DateUtil.parse(nianGifeStar, "yyyy-MM-dd");
        Date end = DateUtil.parse(nianGifeEnd, "yyyy-MM-dd");

        Date date = new Date();
        // Outside the window when the start lies after now or the end lies before now.
        if (star.after(date) || end.before(date)) {

            return false;
        }
        return true;
    }

    /**
     * Maps sort to display unit for priced rows: rows of the given activity are added, rows used
     * by other active activities overlapping the time window are excluded, and remaining channel 0
     * priced rows fill in the rest.
     */
    @Override
    public Map<String, String> getActivityRecharge(Integer activityId, Date startTime, Date endTime) {
        Map<String, String> data = new HashMap<>();
        List<Recharge> recharges = getRechargeListByType(VIP_GIFT_TYPE_PRICE);
        Set<Integer> usedRecharge = new HashSet<>();
        Map<String, Object> queryParam = new HashMap<>();
        queryParam.put("status", 1);

        // Only activities with status 1 are queried, once for each activity type in the gift type
        // map.
        for (int activityTypeTmp : GIFT_TYPE_2_ACTIVITY_TYPE.values()) {
            queryParam.put("activityType", activityTypeTmp);
            List<ActivityInfo> activityInfos = activitiesInfoService.getActivitiesList(queryParam);
            for (ActivityInfo activityInfo : activityInfos) {
                //生效
                if (activityId != null && activityId.intValue() == activityInfo.getId()) {
                    // Rows are built with channel 0, so the defaults are listed whatever the
                    // player's channel.
                    List<Recharge> rechargeList = getActivityRechargeList(0, activityInfo);
                    for (Recharge recharge : rechargeList) {
                        data.put(String.valueOf(recharge.getSort()), recharge.getUnit());
                    }
                }
                //同期活动未结束
                else if (activityInfo.getStartTime().getTime() <= startTime.getTime() && activityInfo.getEndTime().getTime() >= startTime.getTime()
                        || (activityInfo.getStartTime().getTime() >= startTime.getTime() && activityInfo.getStartTime().getTime() <= endTime.getTime())) {
                    // The condition above reads as (starts at or before startTime and ends at or
                    // after it) or (starts between startTime and endTime), because && binds
                    // tighter than ||.
                    List<Recharge> rechargeList = getActivityRechargeList(0, activityInfo);
                    for (Recharge recharge : rechargeList) {
                        usedRecharge.add(recharge.getId());
                    }
                }
            }
        }
        // Only channel 0 priced rows are added; for a sort already present, the put replaces the
        // earlier unit.
        for (Recharge recharge : recharges) {
            if (recharge.getChannelId() == 0 && !usedRecharge.contains(recharge.getId())) {
                data.put(String.valueOf(recharge.getSort()), recharge.getUnit());
            }
        }
        return data;
    }


    /**
     * Matches zero or more digits, so an empty string also returns true; a null argument would
     * throw.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Re-verifies each stored App Store receipt with the verification URL, checks the bundle id
     * and binding, creates an order for a new purchase and reports it encrypted to the serial URL;
     * each record's failure is caught and logged so the loop continues.
     */
    @Override
    public void checkAllAppleStoreRecharge() {
        try {

            IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();

            PlayerService playerService = ServiceManager.getManager().getPlayerService();
            // The loop walks a separate list filled from the cache result, while records are
            // updated through the cache inside it.
            List<AppleStoreRecharge> allAppleStoreRecharge = cacheService.getAll(AppleStoreRecharge.class);
            List<AppleStoreRecharge> all = new ArrayList<AppleStoreRecharge>();
            all.addAll(allAppleStoreRecharge);
            log.info("allAppleStoreRecharge size : " + all.size());
            for (AppleStoreRecharge asr : all) {
                try {
                    int playerId = asr.getPlayerId();
                    WorldPlayer worldPlayer = playerService.getWorldPlayerById(playerId);
                    Player player = worldPlayer.getPlayer();
                    if(player==null){
                        continue;
                    }
                    log.info("player id : " + player.getId());
                    // Players whose channel has no password are skipped without any change to
                    // their record.
                    String password = this.getChannelPassword(player.getChannel());
                    if (password != null && !"".equals(password)) {
                        String key = asr.getKey();
                        // Keys shorter than 1000 characters are skipped before any change is
                        // stored.
                        if (key.length() < 1000) {
                            continue;
                        }
                        //表示该条数据锁定中
                        asr.setStatus(0);
                        // Status 0 is stored before the remote call; if a later step throws, the
                        // record keeps status 0.
                        cacheService.update(asr);
                        Map<String, String> dataMap = new HashMap<String, String>();
                        dataMap.put("receipt-data", key);
                        dataMap.put("password", password);
                        // The receipt and channel password are posted as a JSON object with the
                        // keys "receipt-data" and "password".
                        String receipt = HttpClientUtil.PostData(VerifyService.buyurl, JSONObject.fromObject(dataMap).toString());

                        JSONObject jsonObject = JSONObject.fromObject(receipt);
                        JSONObject object = jsonObject;
                        SubscriptionOrderInfo orderInfo = (SubscriptionOrderInfo) JSONObject.toBean(jsonObject, SubscriptionOrderInfo.class);

                        boolean sandboxFlag = false;

                        // On status 21007 the same request is posted to the sandbox URL and its
                        // answer replaces the first one.
                        if (21007 == orderInfo.getStatus()) {
                            receipt = HttpClientUtil.PostData(VerifyService.sandboxUrl, JSONObject.fromObject(dataMap).toString());
                            jsonObject = JSONObject.fromObject(receipt);
                            JSONObject object1 = jsonObject;
                            orderInfo = (SubscriptionOrderInfo) JSONObject.toBean(jsonObject, SubscriptionOrderInfo.class);
                            sandboxFlag = true;
                        }


                        log.info("receipt : " + receipt + "===");
                        String bid = this.getChannelKey(player.getChannel());
                        // Only status 0 with a bundle id equal to the channel key is accepted;
                        // anything else throws, and the record is logged as failed.
                        if (0 != orderInfo.getStatus()) {
                            throw new Exception(player.getId() + "订单校验失败，订单状态为：" + orderInfo.getStatus());
                        } else if (!orderInfo.getReceipt().getBid().equals(bid)) {
                            throw new Exception(player.getId() + "订单校验失败，订单BID为：" + orderInfo.getReceipt().getBid());
                        }

                        // Receipts without latest_receipt_info are rejected even when their status
                        // is 0.
                        SubscriptionReceipt subscriptionReceipt = orderInfo.getLatest_receipt_info();
                        if (subscriptionReceipt == null) {
                            throw new Exception(player.getId() + "==订单校验失败，订单状态为：" + orderInfo.getStatus());
                        }

                        // The original transaction id identifies the subscription across renewals,
                        // so it is the key checked for binding to another player.
                        String uniqueOrderNum = subscriptionReceipt.getOriginal_transaction_id();
                        AppleStoreRecharge appleStoreRechargeByOrderId = this.getAppleStoreRechargeByOrderId(uniqueOrderNum);
                        //唯一订单已经被绑定
                        if (appleStoreRechargeByOrderId != null && appleStoreRechargeByOrderId.getPlayerId() != player.getId()) {
                            // A subscription already bound to another player is logged and
                            // rejected, and no order is created.
                            System.out.println("订单校验失败，原始订单号已被绑定：" + uniqueOrderNum+ ",playerId : " + player.getId()+",appleStoreRecharge playerId : "+appleStoreRechargeByOrderId.getPlayerId());
                            log.error("订单校验失败，原始订单号已被绑定：" + uniqueOrderNum+ ",playerId : " + player.getId()+",appleStoreRecharge playerId : "+appleStoreRechargeByOrderId.getPlayerId());
                            throw new Exception("订单校验失败，原始订单号已被绑定：" + uniqueOrderNum+ ",playerId : " + player.getId()+",appleStoreRecharge playerId : "+appleStoreRechargeByOrderId.getPlayerId());
                        }

                        // The product id must match a Recharge pay code; otherwise the receipt is
                        // rejected before any record is changed.
                        Recharge recharge = getRechargeByPayCodeId(subscriptionReceipt.getProduct_id());
                        if (null == recharge) {
                            throw new Exception(player.getId() + "订单校验失败，未找到商品配置：" + subscriptionReceipt.getProduct_id());
                        }

                        // Fetches or creates the player's own record, which may be a different
                        // object from the one being iterated.
                        AppleStoreRecharge appleStoreRecharge = this.getAppleStoreRechargeByPlayerId(player.getId());
                        appleStoreRecharge.setKey(key);
                        appleStoreRecharge.setOriginalTransactionId(uniqueOrderNum);
                        // The purchase time in milliseconds is stored in the expiresms field and
                        // becomes part of the order number.
                        appleStoreRecharge.setExpiresms(Long.valueOf(subscriptionReceipt.getPurchase_date_ms()));
                        //表示该条数据验证完成
                        asr.setStatus(1);
                        cacheService.update(asr);

                        IOrderService orderService = ServiceManager.getManager().getOrderService();
                        // Order numbers are the original transaction id, a dash and the purchase
                        // milliseconds, for example "T1-123456", so each renewal purchase gets its
                        // own order.
                        if (orderService.checkOrder(uniqueOrderNum + "-" + appleStoreRecharge.getExpiresms())) {
                            System.out.println("订单校验失败，订单已存在：" + uniqueOrderNum + "-" + appleStoreRecharge.getExpiresms()+",playerId : " + player.getId()+",添加一天月卡");
                            log.error("订单校验失败，订单已存在：" + uniqueOrderNum + "-" + appleStoreRecharge.getExpiresms()+",playerId : " + player.getId()+",添加一天月卡");

                            // For an existing order the player receives one unit of item 50
                            // instead, as the log text says.
                            playerItemService.givePlayerItem(worldPlayer, 50, 1, 170000);
                            return;
                        }
                        //更新完成验证字段
                        ServiceManager.getManager().getCacheService().update(appleStoreRecharge);

                        // The new order has status 0, the player's id as serial number, the
                        // player's channel for both channel fields, and the receipt's expiry date
                        // as remark.
                        Order order = new Order();
                        order.setRechargeId(recharge.getId());
                        order.setPlayerId(player.getId());
                        order.setSerialNum(String.valueOf(player.getId()));
                        order.setOrderNum(uniqueOrderNum + "-" + appleStoreRecharge.getExpiresms());
                        order.setCreateTime(new Date());
                        order.setUpdateTime(order.getCreateTime());
                        order.setStatus(0);
                        order.setRemark(subscriptionReceipt.getExpires_date());

                        order.setChannel(String.valueOf(player.getChannel()));
                        order.setPayChannel(String.valueOf(player.getChannel()));
                        order.setPrice(recharge.getPrice());
                        order.setRate(recharge.getRate());

                        // The order is saved before the platform call, so a failed platform answer
                        // still leaves the saved order behind.
                        ServiceManager.getManager().getOrderService().save(order);

                        // The serial report carries the app id, player, callback address and port
                        // from configuration, and the order and amount data.
                        SerialInfo serialInfo = new SerialInfo();
                        serialInfo.setAppId(VerifyService.appenname);
                        serialInfo.setPlayerId(player.getId() + "");
                        serialInfo.setServiceIp(ServiceManager.getManager().getConfiguration().getString("callbackip"));
                        serialInfo.setServicePort(ServiceManager.getManager().getConfiguration().getString("http"));
                        serialInfo.setChannel(order.getChannel());
                        serialInfo.setPayChannel(order.getPayChannel());
                        serialInfo.setPayAmt(String.valueOf(recharge.getPrice()));
                        serialInfo.setOrderNum(order.getOrderNum());
                        serialInfo.setSerialNum(order.getSerialNum());

                        jsonObject = JSONObject.fromObject(serialInfo);
                        // The JSON is encrypted with the configured "deckey" before posting.
                        byte[] dataByte = CryptionUtil.Encrypt(jsonObject.toString(), ServiceManager.getManager().getConfiguration().getString("deckey"));
                        receipt = HttpClientUtil.PostData(VerifyService.serialurl, dataByte);
                        // Any answer other than the exact text "success" counts as failure and is
                        // logged.
                        if (!"success".equals(receipt)) {
                            throw new Exception(player.getId() + "订单校验失败，充值平台返回：" + receipt);
                        }

                        log.info("验证成功：-----------player:" + player.getId() + "-----------key:" + key + "---------receipt:" + receipt);
                    }
                } catch (Exception ex) {
                    // Per-record failures are printed and logged with the player id and key, and
                    // the loop goes on to the next record.
                    ex.printStackTrace();
                    log.info("验证失败：-----------player:" + asr.getPlayerId() + "-----------key:" + asr.getKey());
                    log.error(ex, ex);

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            log.error(e, e);
        }
    }
}
