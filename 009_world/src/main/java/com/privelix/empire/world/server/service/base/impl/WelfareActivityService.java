package com.privelix.empire.world.server.service.base.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.activity.GetWishingWellOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.activity.WishingWellInfo;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.FightingRankReward;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.bean.PlayerWelfareInfo;
import com.privelix.empire.world.bean.Recharge;
import com.privelix.empire.world.bean.WelfareActivityInfo;
import com.privelix.empire.world.bean.WishingWellConfig;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.IRechargeService;
import com.privelix.empire.world.server.service.base.ITitleService;
import com.privelix.empire.world.server.service.base.IWelfareActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.welfare.WelfareType;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

/**
 * 福利活动业务实现
 */
@Service("com.privelix.empire.world.server.service.base.impl.WelfareActivityService")
public class WelfareActivityService implements IWelfareActivityService {

    private Logger logger = Logger.getLogger(WelfareActivityService.class);

    /**
     * Holds the worship-count JSON and the two top-ten player-id lists under keys defined on
     * RankService.
     */
    @Autowired
    @Qualifier("com.privelix.redis.service.impl.RedisService")
    private IRedisService redisService;


    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.MailService")
    private IMailService mailService;

    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    private ICacheService cacheService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
    private IPlayerRedDotService redDotService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.RechargeService")
    private IRechargeService rechargeService;

    /**
     * Read only by getWishingWellOpenLevel, which passes the fixed id 113.
     */
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.ButtonInfoService")
    private IButtonInfoService buttoInfoService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
    private IPlayerItemService playerItemService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
    private IActivitiesInfoService activityInfoService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
    private IOperationParamService operationParamService;

    /**
     * Supplies each player's per-activity log record, whose welfare entries are copied into
     * PlayerWelfareInfo on save.
     */
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesLogInfoService")
    private IActivitiesLogInfoService activityLogInfoService;

    /**
     * Returns the ranked tuples of the hall-force board, used both for the daily top ten and for
     * the full 14-day settlement.
     */
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.RankService")
    private IRankService rankService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.TitleService")
    private ITitleService titleService;

    /**
     * 每日5点
     */
    private final static int REFRESH_HOUR_OF_DAY = 5;

    /**
     * 默认许愿次数
     */
    private final static int DEFAULT_WISH_TIMES = 1;

    /**
     * 默认购买次数
     */
    private final static int DEFAULT_PURCHASE_TIMES = 1;

    /**
     * 福利活动结束状态
     */
    private final static byte STATUS_END = 2;

    /**
     * 福利活动进行中状态
     */
    private final static byte STATUS_IN_PROGRESS = 1;

    /**
     * 非福利活动结束状态
     */
    private final static byte ACTIVITY_STATUS_END = 0;

    /**
     * 非福利活动进行中状态
     */
    private final static byte ACTIVITY_STATUS_IN_PROGRESS = 1;

    /**
     * 开启日志类型
     */
    private final static byte LOG_TYPE_ENABLE = 0;

    /**
     * 查看日志类型
     */
    public final static byte LOG_TYPE_VIEW = 1;

    /**
     * 许愿
     */
    private final static byte LOG_TYPE_WISH = 2;

    /**
     * 购买
     */
    private final static byte LOG_TYPE_FINISH = 3;

    /**
     * 返回礼包
     */
    private final static byte RETURN_TYPE_GIFT = 1;

    /**
     * 返回钻石
     */
    private final static byte RETURN_TYPE_DIAMOND = 2;

    /**
     * 增加五年,用以在配置表中配置永久福利
     */
    private final static int ADD_YEARS = 5;

    /**
     * 膜拜数据
     */
    private Map<Integer, Integer> worshipMap = null;

    /**
     * 膜拜获取到的金币倍数
     */
    private final static int GOLD_MULTIPLE = 400;

    /**
     * 每个称号对应的玩家个数
     */
    public final static int TITLE_NUM = 10;

    /**
     * 战力榜王称号ID
     */
    private final static int FIGHTING_KING_TITLE_ID = 11065;

    /**
     * The welfare conversion runs before both activity-service init calls, so any activity rows it
     * adds or closes are already written when those calls read the activity data.
     */
    @Override
    public void initBaseData() {
        // 转换福利信息
        convertWelfare2Activity();
        // 缓存活动配置
        activityInfoService.initActivityConfig();
        // 初始化活动信息
        activityInfoService.initActivityInfos();
    }

    /**
     * The state is checked and refreshed before it is pushed, so the client gets the reset counts
     * when the player logs in after the daily refresh.
     */
    @Override
    public void playerLogin(WorldPlayer wPlayer) {
        int playerId = wPlayer.getId();
        // 检查许愿数据
        checkAndUpdatePlayerWishingWell(playerId);
        // 推送数据给客户端
        pushWishingWellInfo(wPlayer);
    }


    /**
     * Looks up the player's activity log record and hands it to the private overload, which
     * re-keys the welfare parts of it by activity type.
     */
    @Override
    public void savePlayerActivityInfo(WorldPlayer wPlayer) {
        int playerId = wPlayer.getId();
        ActivitiesLogInfo activityLogInfo = activityLogInfoService.getActivityLogInfoById(playerId);
        // 保存福利数据
        savePlayerActivityInfo(activityLogInfo);
    }

    @Override
    public boolean isWelfareActivity(int activityType) {
        // A plain membership test on the fixed welfare type set; any type outside it is treated as
        // an ordinary activity.
        return WelfareType.WELFARE_TYPES.contains(activityType);
    }


    /**
     * 将福利配置转换为活动,并关闭与之时间冲突的活动
     */
    private void convertWelfare2Activity() {

        // Works in two passes: the first turns day numbers into absolute start and end times on
        // each welfare entry, and the second matches each entry against the activity rows of its
        // type. Because the second pass reads the times that the first pass set, the two passes
        // can't be swapped.
        try {
            logger.info("开始转换福利信息");
            // 获取所有福利数据
            List<WelfareActivityInfo> welfares = getAllWelfareInfo();
            // 获取开服时间
            Date launchServerDate = Server.config.getLaunchServerDate();

            // 解决导表配置起始天数问题 第一天对应开服时间当天
            for (WelfareActivityInfo welfareInfo : welfares) {
                // 获取开始天数
                int startDay = welfareInfo.getStartDay();
                // 获取结束天数
                int endDay = welfareInfo.getEndDay();

                // A zero in either day field leaves the entry's stored times untouched; the entry
                // is still handled by the second pass with whatever times it already had.
                if (startDay == 0 || endDay == 0) {
                    continue;
                }

                // 计算开始日期
                Date startDate = DateUtils.addDays(launchServerDate, startDay - 1);
                // 计算结束日期
                Date endDate = null;

                // Day 1 is the launch day itself, so the start is launch plus (startDay - 1) days
                // and the end is launch plus endDay days, minus one second below. Example: launch
                // at 10:00 on day D, startDay 2 and endDay 3 give a start at D+1 10:00 and an end
                // at D+3 09:59:59.
                if (endDay > 0) {
                    endDate = DateUtils.addDays(launchServerDate, endDay);
                } else if (endDay == -1) {
                    // 永久福利,结束时间设置为5年后
                    endDate = DateUtils.addYears(launchServerDate, ADD_YEARS);
                }
                // 将结束日期减1秒
                endDate = DateUtils.addSeconds(endDate, -1);

                // Entries whose stored times already equal the computed ones are skipped, so a
                // restart with the same launch date writes nothing for them.
                Date startDate0 = welfareInfo.getStartTime();
                Date endDate0 = welfareInfo.getEndTime();

                if (startDate0 != null && endDate0 != null && startDate.equals(startDate0) && endDate.equals(endDate0)) {
                    continue;
                }

                // Both times are set on the cached bean before the single update call that writes
                // them.
                welfareInfo.setStartTime(startDate);

                welfareInfo.setEndTime(endDate);

                // 更新数据库
                cacheService.update(welfareInfo);
            }

            // The second pass relies on every entry now having start and end times, since it
            // compares them against activity times.
            for (WelfareActivityInfo welfareInfo : welfares) {

                int activityType = welfareInfo.getActivityType();
                Date startTime0 = welfareInfo.getStartTime();
                Date endTime0 = welfareInfo.getEndTime();

                // This overload has no status filter, so closed activities are returned too; a
                // closed one that matches the welfare entry still counts as existing and stops a
                // duplicate from being added.
                List<ActivityInfo> activityInfos = getActivityByType(activityType);

                // 是否存在
                boolean exists = false;
                for (ActivityInfo activityInfo : activityInfos) {
                    // A row that isEqual reports as this welfare entry is never closed here, even
                    // though it overlaps its own range.
                    if (welfareInfo.isEqual(activityInfo)) {
                        exists = true;
                        continue;
                    }

                    // Status 0 is the closed state, the same value as ACTIVITY_STATUS_END, so rows
                    // that are already closed are neither checked nor written again.
                    if (activityInfo.getStatus() == 0) {
                        continue;
                    }

                    Date startTime = activityInfo.getStartTime();
                    Date endTime = activityInfo.getEndTime();

                    // Two ranges clash when they share any moment, bounds included, so an activity
                    // that fully covers the welfare range is closed too.
                    if (!startTime.after(endTime0) && !endTime.before(startTime0)) {
                        logger.info("存在冲突的福利活动,关闭活动,activityId:" + activityInfo.getId());
                        // The activity is closed by setting status 0 rather than by deleting it,
                        // so the row stays in the cache.
                        activityInfo.setStatus((byte) 0);
                        // 更新数据
                        cacheService.update(activityInfo);
                    }
                }

                // 不存在,则新增
                if (!exists) {
                    // The new row copies the times set in the first pass and the welfare entry's
                    // own status, so a welfare entry stored with status 0 yields a closed
                    // activity.
                    ActivityInfo activityInfo = new ActivityInfo();
                    convertWelfare2Activity0(activityInfo, welfareInfo);
                    // 新增数据
                    cacheService.add(activityInfo);
                }
            }

            logger.info("结束转换福利信息");
        } catch (Throwable e) {
            logger.error(e, e);
        }
    }

    /**
     * Returns false as soon as any welfare entry of the same type shares a moment with the new
     * activity's range; with no welfare entries of that type, or a failed lookup that yields an
     * empty list, adding is allowed.
     */
    @Override
    public boolean canAddWelfareActivity(ActivityInfo activityInfo) {
        int activityType = activityInfo.getActivityType();
        boolean canAdd = true;
        Date startDate = activityInfo.getStartTime();
        Date endDate = activityInfo.getEndTime();

        List<WelfareActivityInfo> welfareInfos = getWelfareInfoByType(activityType);

        for (WelfareActivityInfo welfareInfo : welfareInfos) {
            Date startDate0 = welfareInfo.getStartTime();
            Date endDate0 = welfareInfo.getEndTime();

            // Same overlap rule as in the welfare conversion: adding fails when the new activity
            // shares any moment with an existing welfare range of the same type.
            if (!startDate.after(endDate0) && !endDate.before(startDate0)) {
                canAdd = false;
                break;
            }
        }

        return canAdd;
    }

    /**
     * Refuses removal only when the activity is the one that a welfare entry of its type reports
     * as equal; all other activities of that type, and types with no welfare entries, can be
     * removed.
     */
    @Override
    public boolean canRemoveWelfareActivity(ActivityInfo activityInfo) {
        int activityType = activityInfo.getActivityType();
        boolean canRemove = true;
        List<WelfareActivityInfo> welfareInfos = getWelfareInfoByType(activityType);

        for (WelfareActivityInfo welfareActivityInfo : welfareInfos) {
            if (welfareActivityInfo.isEqual(activityInfo)) {
                canRemove = false;
                break;
            }
        }

        return canRemove;
    }

    /**
     * 根据类型获取活动
     *
     * @param activityType 活动类型
     * @param status       状态（1:进行中 0:结束）
     * @return
     */
    private List<ActivityInfo> getActivityByType(int activityType, byte status) {
        // The fallback is an immutable empty list, so a cache failure and "no matching rows" look
        // the same to callers.
        List<ActivityInfo> activityInfos = Collections.emptyList();

        Map<String, Object> paramsMap = new HashMap<>(2);

        paramsMap.put("activityType", activityType);
        paramsMap.put("status", status);

        try {
            activityInfos = cacheService.getBeanList(ActivityInfo.class, paramsMap);
        } catch (Throwable e) {
            logger.error(e, e);
        }

        return activityInfos;
    }

    /**
     * 根据类型获取
     *
     * @param activityType 活动类型
     * @return
     */
    private List<ActivityInfo> getActivityByType(int activityType) {
        // Same lookup as the overload above, but without the status key, so both open and closed
        // rows match.
        List<ActivityInfo> activityInfos = Collections.emptyList();

        Map<String, Object> paramsMap = new HashMap<>(2);

        paramsMap.put("activityType", activityType);

        try {
            activityInfos = cacheService.getBeanList(ActivityInfo.class, paramsMap);
        } catch (Throwable e) {
            logger.error(e, e);
        }

        return activityInfos;
    }

    /**
     * 将福利信息转移到活动类
     *
     * @param activityInfo
     * @param welfareActivityInfo
     */
    private void convertWelfare2Activity0(ActivityInfo activityInfo, WelfareActivityInfo welfareActivityInfo) {
        // Copies the display, timing, status, reward and mail fields one by one; the activity's id
        // is never set here.
        activityInfo.setTitle(welfareActivityInfo.getTitle());

        activityInfo.setContent(welfareActivityInfo.getContent());

        activityInfo.setContentByHtml(welfareActivityInfo.getContentByHtml());

        activityInfo.setStartTime(welfareActivityInfo.getStartTime());

        activityInfo.setEndTime(welfareActivityInfo.getEndTime());

        activityInfo.setStatus(welfareActivityInfo.getStatus());

        activityInfo.setActivityType(welfareActivityInfo.getActivityType());

        activityInfo.setAttribute(welfareActivityInfo.getAttribute());

        activityInfo.setVersion(welfareActivityInfo.getVersion());

        activityInfo.setRemark(welfareActivityInfo.getRemark());

        activityInfo.setTips(welfareActivityInfo.getTips());

        activityInfo.setFinishCondition(welfareActivityInfo.getFinishCondition());

        activityInfo.setItemFormula(welfareActivityInfo.getItemFormula());

        activityInfo.setItemRemark(welfareActivityInfo.getItemRemark());

        activityInfo.setMailTitle(welfareActivityInfo.getMailTitle());

        activityInfo.setMailContents(welfareActivityInfo.getMailContents());
    }

    /**
     * 保存玩家活动信息
     *
     * @param activityLogInfo
     */
    private void savePlayerActivityInfo(ActivitiesLogInfo activityLogInfo) {
        // Re-keys welfare progress from activity id to activity type, so it can later be restored
        // onto whichever activity of that type is then running.
        try {
            int playerId = activityLogInfo.getPlayerId();
            PlayerWelfareInfo playerWelfareInfo = getPlayerWelfareInfo(playerId);
            Map<Integer, PlayerActivityInfo> welfareMap = playerWelfareInfo.getWelfareMap();
            Map<Integer, PlayerActivityInfo> activityInfomation = activityLogInfo.getActivityInfomation();
            Map<Integer, List<Long>> receivedMap = activityLogInfo.getReceived();
            Map<Integer, List<Long>> welfareReceivedMap = playerWelfareInfo.getReceived();

            // 过滤出属于福利的数据
            for (Entry<Integer, PlayerActivityInfo> entry : activityInfomation.entrySet()) {
                int activityId = entry.getKey();
                // Entries whose activity row can no longer be found are dropped from the copy.
                ActivityInfo activityInfo = cacheService.getBean(ActivityInfo.class, activityId);
                if (activityInfo == null) {
                    continue;
                }

                int activityType = activityInfo.getActivityType();
                if (!isWelfareActivity(activityType)) {
                    continue;
                }

                // The received lists in the log record are keyed by activity type, not by id,
                // which matches how recoverPlayerAcvitityInfo writes them back.
                List<Long> list = receivedMap.get(activityType);

                if (list == null) {
                    list = Collections.emptyList();
                }

                PlayerActivityInfo info = entry.getValue();
                // If two activity ids share one welfare type, the one iterated later overwrites
                // the earlier one in both maps.
                welfareMap.put(activityType, info);
                welfareReceivedMap.put(activityType, list);
            }

            // 更新玩家福利活动
            updatePlayerWelfareInfo(playerWelfareInfo);

        } catch (Throwable e) {
            logger.error(e, e);
        }
    }

    @Override
    public void recoverPlayerAcvitityInfo(int playerId, ActivitiesLogInfo logInfo) {
        try {
            logger.info("恢复玩家福利信息,playerId:" + playerId);
            PlayerWelfareInfo playerWelfareInfo = getPlayerWelfareInfo(playerId);
            Map<Integer, PlayerActivityInfo> welfareMap = playerWelfareInfo.getWelfareMap();
            Map<Integer, List<Long>> receivedMap = playerWelfareInfo.getReceived();

            Map<Integer, PlayerActivityInfo> playerActivityInfoMap = logInfo.getActivityInfomation();
            Map<Integer, List<Long>> received = logInfo.getReceived();

            for (Entry<Integer, PlayerActivityInfo> entry : welfareMap.entrySet()) {
                int activityType = entry.getKey();

                if (!isWelfareActivity(activityType)) {
                    continue;
                }

                PlayerActivityInfo playerActivityInfo = entry.getValue();
                if (playerActivityInfo == null) {
                    continue;
                }

                // Exactly one in-progress activity is required; with none, or with several, the
                // type is skipped rather than giving its progress to an arbitrary activity.
                List<ActivityInfo> beanList = getActivityByType(activityType, ACTIVITY_STATUS_IN_PROGRESS);
                // 活动未进行
                if (beanList.size() != 1) {
                    continue;
                }

                ActivityInfo activityInfo = beanList.get(0);
                int activityId = activityInfo.getId();
                // 插入活动信息
                playerActivityInfoMap.put(activityId, playerActivityInfo);
                // 取出领取记录
                List<Long> list = receivedMap.get(activityType);

                if (list == null) {
                    list = Collections.emptyList();
                }

                // 插入领取记录
                received.put(activityType, list);
            }
        } catch (Throwable e) {
            logger.error(e, e);
        }
    }

    @Override
    public boolean checkWishingWell(WorldPlayer wPlayer,int rechargeId, boolean isWebRecharge) {
        try {
            boolean activityExists = isWishingWellExists();
            if (!activityExists) {
                return false;
            }

            int playerId = wPlayer.getId();
            PlayerWelfareInfo playerWelFareInfo = getPlayerWelfareInfo(playerId);
            // The expiry is measured from the player's welfare enable date, not from the last
            // wish.
            boolean isOverdul = isWishingWellOverdul(playerWelFareInfo.getWishingWellEnableDate());
            if (isOverdul) {
                return false;
            }

            WishingWellInfo wishingWellInfo = playerWelFareInfo.getWishingWellInfo();
            int configId = wishingWellInfo.getConfigId();
            // The config id stays 0 until wish() picks one, and wish() is the only method here
            // that sets a non-zero id, so a player who has not wished yet gets nothing.
            if (configId == 0) {
                return false;
            }

            WishingWellConfig config = cacheService.getBean(WishingWellConfig.class, configId);
            if (config == null) {
                logger.error("许愿池,找不到配置表id,configId:" + configId);
                return false;
            }

            Recharge recharge = null;
            int leftTimes = wishingWellInfo.getLeftTimes();
            // This is a double check. The count is read once without the lock and again inside it,
            // so two recharges handled at the same time cannot both use the last purchase time.
            // wish() and getPlayerWelfareInfo lock on the same key.
            if (leftTimes > 0) {

                // 锁住许愿池数据
                Object lockObject = LockObjectUtil.getLockObject(PlayerWelfareInfo.class, playerId);
                synchronized (lockObject) {
                    leftTimes = wishingWellInfo.getLeftTimes();
                    if (leftTimes > 0) {

                        // Only two return types are handled: a gift bundle from the config's
                        // reward string, or a diamond amount scaled by the recharge.
                        byte returnType = config.getReturnType();
                        Map<Integer, Integer> rewardMap = new HashMap<>(2);

                        if (returnType == RETURN_TYPE_GIFT) {
                            // 为超值礼包
                            if (!config.getPrice().equals("-1") && config.getItemId() != -1) {

                                // 获取渠道Id
                                int channel = wPlayer.getPlayer().getChannel();

                                //如果是web充值，使用对应的渠道id
                                Recharge rechargenew = rechargeService.getRechargeById(rechargeId);

                                // For web recharges, the channel is taken from the recharge row
                                // instead of the player's own channel.
                                if (rechargenew != null && isWebRecharge) {
                                    channel = rechargenew.getChannelId();
                                }

                                // The price string is parsed as a Float for the query; a
                                // non-numeric price throws, and the outer catch turns that into
                                // false.
                                Map<String, Object> params = new HashMap<>(2);
                                params.put("price", Float.valueOf(config.getPrice()));
                                params.put("itemId", config.getItemId());
                                params.put("channelId", channel);

                                List<Recharge> beanList = cacheService.getBeanList(Recharge.class, params);
                                // If no recharge row exists for the channel, the query is retried
                                // with channel 0.
                                if (beanList.isEmpty()) {
                                    params.put("channelId", 0);
                                    beanList = cacheService.getBeanList(Recharge.class, params);
                                }

                                if (beanList.isEmpty()) {
                                    logger.error("许愿池,找不到充值表,configId:" + configId);
                                    return false;
                                }

                                // Only the first matching row is used. A recharge with any other
                                // id earns nothing and leaves the purchase time unused.
                                recharge = beanList.get(0);

                                if (recharge.getId() != rechargeId) {
                                    return false;
                                }
                            } else {
                                // With no price or item tied to the config, any recharge id that
                                // exists in the recharge table qualifies.
                                recharge = rechargeService.getRechargeById(rechargeId);
                                if (recharge == null) {
                                    logger.error("充值表不存在该充值id:" + rechargeId);
                                    return false;
                                }
                            }
                            // 可直接获取的礼包
                            String rewardStr = config.getReward();

                            if (StringUtils.isEmpty(rewardStr)) {
                                logger.error("许愿池,奖励不存在,configId:" + configId);
                                return false;
                            }

                            // 解析礼包数据
                            List<RewardInfo> rewardInfos = ServiceUtils.getRewardInfo(rewardStr);

                            // Counts are summed per item id, so two entries for the same item with
                            // counts 2 and 3 become a single entry of 5.
                            for (RewardInfo rewardInfo : rewardInfos) {
                                Item item = rewardInfo.getItem();
                                int count = rewardInfo.getCount();
                                int itemId = item.getId();

                                // 获取当前Item数量
                                Integer currentNum = MapUtils.getInteger(rewardMap, itemId, 0);
                                // 累加并保存
                                rewardMap.put(itemId, currentNum + count);
                            }

                        } else if (returnType == RETURN_TYPE_DIAMOND) {
                            // 返回钻石

                            recharge = rechargeService.getRechargeById(rechargeId);
                            // The recharge must exist here too, because its item id and count
                            // drive the amount.
                            if (recharge == null) {
                                logger.error("充值表不存在该充值id:" + rechargeId);
                                return false;
                            }
                            // 取出物品Id
                            int itemId = recharge.getItemId();
                            // 如果是钻石
                            if (itemId != 1) {
                                // 非钻石不处理
                                return false;
                            }

                            // The config reward is read as an integer multiplier: a recharge count
                            // of 60 with reward "2" gives 120 of the recharge's item. A reward
                            // that isn't an integer throws, and the outer catch returns false.
                            rewardMap.put(itemId, (recharge.getCount() * Integer.parseInt(config.getReward())));
                        } else {
                            logger.error("错误的返利类型:" + returnType);
                            return false;
                        }

                        // 构建奖励信息
                        List<RewardInfo> rewardInfos = new ArrayList<>(rewardMap.size());

                        // Each merged map entry is turned back into one RewardInfo for the mail
                        // attachment.
                        for (Entry<Integer, Integer> entry : rewardMap.entrySet()) {
                            Integer itemId = entry.getKey();
                            Integer num = entry.getValue();
                            rewardInfos.add(ServiceUtils.buildRewardInfo(itemId, num));
                        }

                        // 发放许愿池奖励
                        sendWishWellRewardMail(wPlayer, rewardInfos, recharge.getUnit());

                        // 将剩余次数减一
                        wishingWellInfo.setLeftTimes(leftTimes - 1);
                        // 更新数据
                        updatePlayerWelfareInfo(playerWelFareInfo);
                        // 重新推送数据到客户端
                        pushWishingWellInfo(wPlayer);

                        // 添加日志
                        GameLogService.addWishingWellLog(wPlayer.getId(), LOG_TYPE_FINISH, configId);
                    }
                    // This is reached after the locked block even when the re-read found no
                    // purchase times, so that case also returns true.
                    return true;
                }
            }

            // Reached only when the unlocked read already showed no purchase times left.
            return true;
        } catch (Throwable e) {
            // Any exception, including a failed parse or lookup, is logged and reported as false.
            logger.error(e, e);
            return false;
        }
    }

    /**
     * 发送许愿奖励
     *
     * @param wPlayer
     * @param rewardInfos
     * @param rechargeUnit
     */
    private void sendWishWellRewardMail(WorldPlayer wPlayer, List<RewardInfo> rewardInfos, String rechargeUnit) {
        // 主题
        String theme = GameMessageService.getGameMessage(wPlayer.getLanguage(), "WISH_WELL_TITLE");

        // 内容
        String content = GameMessageService.getGameMessage(wPlayer.getLanguage(), "WISH_WELL_CONTENT");
        // The {0} placeholder in the localized text is filled with the recharge's unit string.
        content = content.replace("{0}", rechargeUnit);

        // 附件奖励
        String attachments = ServiceUtils.getMergeRewardInfoStr(rewardInfos);

        int playerId = wPlayer.getId();
        // Every wishing-well mail uses the same fixed code, 99920, as its last argument.
        mailService.sendMail(playerId, content, theme, attachments, 99920);
    }

    @Override
    public void pushWishingWellInfo(WorldPlayer wPlayer) {
        boolean activityExists = isWishingWellExists();
        if (!activityExists) {
            // 已关闭
            // 移除小红点
            removeWishingWellRedPoint(wPlayer);
            // 推送数据到客户端
            GetWishingWellOk ok = GetWishingWellOk.valueOf(STATUS_END, 0, 0, 0, 0, 0, 0);
            // An ended state sends zeros in every numeric field.
            wPlayer.sendData(ok);
            return;
        }

        int playerId = wPlayer.getId();
        PlayerWelfareInfo playerWelFareInfo = getPlayerWelfareInfo(playerId);
        Date enableDate = playerWelFareInfo.getWishingWellEnableDate();
        boolean overdul = isWishingWellOverdul(enableDate);
        if (overdul) {
            // 过期了
            // 移除小红点
            removeWishingWellRedPoint(wPlayer);
            // 推送数据到客户端
            GetWishingWellOk ok = GetWishingWellOk.valueOf(STATUS_END, 0, 0, 0, 0, 0, 0);
            wPlayer.sendData(ok);
            return;
        }

        WishingWellInfo wishingWellInfo = playerWelFareInfo.getWishingWellInfo();
        // The countdown stays 0 until the player has wished. After a wish it is the second
        // difference between the next 5 o'clock refresh after that wish and now.
        Date now = new Date();
        int countDown = 0;
        Date wishDate = wishingWellInfo.getEnableDate();
        if (wishDate != null) {
            Date refreshDate = getRefreshDate(wishDate);
            countDown = (int) DateUtil.compareDateOnSecond(refreshDate, now);
        }

        // 获取开始时间
        Date startDate = DateUtil.getMorning(playerWelFareInfo.getWishingWellEnableDate());
        // 获取结束时间
        Date endDate = DateUtils.addDays(startDate, getWishingWellDurationDays() - 1);

        // Both timestamps are whole seconds cast to int. The end is the start plus (duration - 1)
        // days, so a 7-day duration ends 6 days after the start.
        int startTimestamp = (int) (startDate.getTime() / 1000);
        int endTimestamp = (int) (endDate.getTime() / 1000);

        // 剩余许愿次数
        int leftWishTimes = wishingWellInfo.getLeftWishTimes();
        // 配置表id
        int configId = wishingWellInfo.getConfigId();
        // 剩余购买次数
        int leftPurchaseTimes = wishingWellInfo.getLeftTimes();

        // Argument order: status, start, end, wishes left, config id, purchase times left,
        // countdown.
        GetWishingWellOk ok = GetWishingWellOk.valueOf(STATUS_IN_PROGRESS, startTimestamp, endTimestamp, leftWishTimes,
                configId, leftPurchaseTimes, countDown);
        wPlayer.sendData(ok);

        // 如果还有剩余的许愿机会
        if (leftWishTimes > 0) {
            // 推送小红点
            pushWishingWellRedPoint(wPlayer);
        } else {
            // 移除小红点
            removeWishingWellRedPoint(wPlayer);
        }
    }

    @Override
    public int getWishingWellOpenLevel() {
        // The fixed id 113 is passed to the button service, which supplies the level.
        return buttoInfoService.getOpenLevel(113);
    }

    @Override
    public void wish(WorldPlayer wPlayer) {
        try {
            int playerId = wPlayer.getId();
            PlayerWelfareInfo playerWelFareInfo = getPlayerWelfareInfo(playerId);
            WishingWellInfo wishingWellInfo = playerWelFareInfo.getWishingWellInfo();
            int leftWishTimes = wishingWellInfo.getLeftWishTimes();
            if (leftWishTimes > 0) {
                Object lockObject = LockObjectUtil.getLockObject(PlayerWelfareInfo.class, playerId);
                synchronized (lockObject) {
                    leftWishTimes = wishingWellInfo.getLeftWishTimes();
                    if (leftWishTimes > 0) {

                        int totalWeight = 0;
                        WishingWellConfig targetConfig = null;
                        // Every config row can be picked; there is no filter by level or type.
                        List<WishingWellConfig> all = cacheService.getAll(WishingWellConfig.class);

                        List<WishingWellConfig> optionalConfigs = new ArrayList<>(all.size());

                        for (WishingWellConfig wishingWellConfig : all) {
                            optionalConfigs.add(wishingWellConfig);
                            totalWeight += wishingWellConfig.getWeight();
                        }

                        // The running weight is subtracted in a shuffled order until it drops to
                        // zero or below. Example: with weights 10, 30 and 60, a random value of 35
                        // and the order 60, 10, 30, the first step gives -25, so the config with
                        // weight 60 is picked; a value of 0 picks whichever config comes first.
                        int randomNum = ServiceUtils.getRandomNum(0, totalWeight);

                        Collections.shuffle(optionalConfigs);

                        for (WishingWellConfig wishingWellConfig : optionalConfigs) {
                            randomNum -= wishingWellConfig.getWeight();
                            if (randomNum <= 0) {
                                targetConfig = wishingWellConfig;
                                break;
                            }
                        }

                        // The wish time recorded here is what getRefreshDate uses for the next
                        // daily reset and for the countdown.
                        wishingWellInfo.setEnableDate(new Date());
                        wishingWellInfo.setConfigId(targetConfig.getId());
                        wishingWellInfo.setLeftWishTimes(leftWishTimes - 1);
                        // 更新数据
                        updatePlayerWelfareInfo(playerWelFareInfo);

                        // 添加日志
                        GameLogService.addWishingWellLog(wPlayer.getId(), LOG_TYPE_WISH, targetConfig.getId());
                    }
                }
            }
        } catch (Throwable e) {
            logger.error(e, e);
        }
    }

    @Override
    public boolean isWishingWellExists() {

        boolean isExists = false;
        try {
            Map<String, Object> params = new HashMap<String, Object>(2);
            params.put("activityType", 3027);

            WelfareActivityInfo bean = cacheService.getBean(WelfareActivityInfo.class, new Map[]{params});
            if (bean == null) {
                isExists = false;
            } else {
                Date now = new Date();
                // 判断是否在进行中
                isExists = bean.isInProgress(now);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return isExists;
    }

    /**
     * 获取许愿池持续天数
     *
     * @return
     */
    private int getWishingWellDurationDays() {
        return operationParamService.getWishingWellDurationDays();
    }

    /**
     * 每天凌晨5点检查玩家许愿池状态
     */
    @Scheduled(cron = "0 0 5 * * ?")
    private void checkOnlinePlayerWishingStatus() {
        // Runs at 05:00:00 each day, the same hour as REFRESH_HOUR_OF_DAY, so online players get
        // their reset and a fresh push without logging in again. Players who are offline are
        // handled at login instead.
        logger.info("检查在线玩家许愿池是否过期");
        boolean wishingWellExists = isWishingWellExists();
        if (!wishingWellExists) {
            return;
        }
        ServiceManager manager = ServiceManager.getManager();
        PlayerService playerService = manager.getPlayerService();
        List<WorldPlayer> onlinePlayer = playerService.getOnlinePlayer();
        // 检查在线玩家
        for (WorldPlayer worldPlayer : onlinePlayer) {
            int playerId = worldPlayer.getId();
            // 更新许愿池信息
            checkAndUpdatePlayerWishingWell(playerId);
            // 推送数据给客户端
            pushWishingWellInfo(worldPlayer);
        }
    }

    /**
     * 推送心愿池小红点
     *
     * @param wPlayer
     */
    private void pushWishingWellRedPoint(WorldPlayer wPlayer) {
        // Uses the same activity type, 3027, that isWishingWellExists queries.
        redDotService.addActivityRedDot(wPlayer, 3027);
    }

    /**
     * 移除心愿池小红点
     *
     * @param wPlayer
     */
    private void removeWishingWellRedPoint(WorldPlayer wPlayer) {
        redDotService.removeRedDotForActivity(wPlayer, 3027);
    }

    /**
     * 获取刷新时间(每日5点)
     *
     * @param date
     * @return
     */
    private Date getRefreshDate(Date date) {
        // Returns the first 5 o'clock after the given time: 04:30 maps to 05:00 the same day,
        // while exactly 05:00 or 23:00 maps to 05:00 the next day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

        if (hourOfDay >= REFRESH_HOUR_OF_DAY) {
            calendar.add(Calendar.DATE, 1);
        }

        calendar.set(Calendar.HOUR_OF_DAY, REFRESH_HOUR_OF_DAY);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date refreshDate = calendar.getTime();
        return refreshDate;
    }

    /**
     * 更新玩家福利信息
     *
     * @param playerWelfareInfo
     */
    private void updatePlayerWelfareInfo(PlayerWelfareInfo playerWelfareInfo) {
        try {
            // Failures are logged and swallowed, so callers go on as if the write had worked.
            cacheService.update(playerWelfareInfo);
        } catch (Throwable e) {
            logger.error(e, e);
        }
    }

    /**
     * 是否过期了
     *
     * @param enableDate
     * @return
     */
    private boolean isWishingWellOverdul(Date enableDate) {
        // A null enable date means the well was never enabled for this player, which counts as not
        // expired.
        if (enableDate == null) {
            return false;
        }

        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(enableDate);
        // The expiry is 05:00 on the enable day plus the duration in days. For example, enabling
        // at 10:00 on day D with 7 days expires just after D+7 05:00; enabling at 03:00 on day D
        // gives the same expiry.
        calendar.set(Calendar.HOUR_OF_DAY, REFRESH_HOUR_OF_DAY);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        calendar.add(Calendar.DATE, getWishingWellDurationDays());

        return now.after(calendar.getTime());
    }

    /**
     * 检查并更新许愿池数据
     *
     * @param playerId
     */
    private void checkAndUpdatePlayerWishingWell(int playerId) {

        PlayerWelfareInfo playerWelfareInfo = getPlayerWelfareInfo(playerId);
        // A null here comes only from a cache failure inside getPlayerWelfareInfo.
        if (playerWelfareInfo == null) {
            return;
        }

        boolean wishingWellExists = isWishingWellExists();
        if (!wishingWellExists) {
            // 活动未开启
            return;
        }

        // 当前时间
        Date now = new Date();
        // 玩家开启许愿池时间
        Date wishingWellEnableDate = playerWelfareInfo.getWishingWellEnableDate();
        // 检查许愿池过期
        if (isWishingWellOverdul(wishingWellEnableDate)) {
            // An expired well is left exactly as it is; nothing is reset or re-enabled for it.
            return;
        }

        WishingWellInfo wishingWellInfo = playerWelfareInfo.getWishingWellInfo();
        // The first check after the activity opens starts the player's period now, with the
        // default counts, and logs the enable event with config id 0.
        if (wishingWellInfo == null) {
            playerWelfareInfo.setWishingWellEnableDate(now);
            wishingWellInfo = WishingWellInfo.valueOf(null, DEFAULT_WISH_TIMES, 0, DEFAULT_PURCHASE_TIMES);
            playerWelfareInfo.setWishingWellInfo(wishingWellInfo);
            // 更新数据
            updatePlayerWelfareInfo(playerWelfareInfo);
            // 添加日志
            GameLogService.addWishingWellLog(playerId, LOG_TYPE_ENABLE, 0);
        }

        // A freshly created info has no wish date yet, so it skips the reset branch and its extra
        // write.
        Date wishDate = wishingWellInfo.getEnableDate();
        // 检查许愿是否已过刷新时间
        if (wishDate != null) {
            Date refreshDate = getRefreshDate(wishDate);
            // Once the refresh time after the last wish has passed, the info is replaced with a
            // fresh one built from the same defaults, which drops the wish date and so makes this
            // reset happen only once per wish. The write below runs whether or not a reset
            // happened.
            if (now.after(refreshDate)) {
                wishingWellInfo = WishingWellInfo.valueOf(null, DEFAULT_WISH_TIMES, 0, DEFAULT_PURCHASE_TIMES);
                playerWelfareInfo.setWishingWellInfo(wishingWellInfo);
            }

            // 更新数据
            updatePlayerWelfareInfo(playerWelfareInfo);
        }
    }

    /**
     * 获取玩家福利信息,不存在则创建
     *
     * @param playerId
     * @return
     */
    @Override
    public PlayerWelfareInfo getPlayerWelfareInfo(int playerId) {
        // Fetches the record, creating it on first use. The double check under the per-player lock
        // stops two threads from each adding a record; if the cache throws, null is returned.
        PlayerWelfareInfo playerWelfareInfo = null;
        try {
            playerWelfareInfo = cacheService.getBeanByPlayerId(PlayerWelfareInfo.class, playerId);

            if (playerWelfareInfo == null) {
                Object lockObject = LockObjectUtil.getLockObject(PlayerWelfareInfo.class, playerId);
                synchronized (lockObject) {
                    playerWelfareInfo = cacheService.getBeanByPlayerId(PlayerWelfareInfo.class, playerId);
                    if (playerWelfareInfo == null) {
                        playerWelfareInfo = new PlayerWelfareInfo();
                        playerWelfareInfo.setPlayerId(playerId);
                        cacheService.addBeanByPlayerOnly(playerWelfareInfo, playerId);
                    }
                }
            }
        } catch (Throwable e) {
            logger.error(e, e);
        }
        return playerWelfareInfo;
    }

    /**
     * 获取所有福利信息
     *
     * @return
     */
    private List<WelfareActivityInfo> getAllWelfareInfo() {

        // A cache failure yields an empty list, so the conversion then changes nothing.
        List<WelfareActivityInfo> allWelfareInfo = Collections.emptyList();

        try {
            allWelfareInfo = cacheService.getAll(WelfareActivityInfo.class);
        } catch (Throwable e) {
            logger.error(e, e);
        }

        return allWelfareInfo;
    }

    /**
     * 根据类型获取
     *
     * @param activityType 活动类型
     * @return
     */
    private List<WelfareActivityInfo> getWelfareInfoByType(int activityType) {

        // A failed lookup yields an empty list, which both can-add and can-remove treat as
        // "allowed".
        Map<String, Object> paramsMap = new HashMap<>(2);

        paramsMap.put("activityType", activityType);

        List<WelfareActivityInfo> beanList = Collections.emptyList();

        try {
            beanList = cacheService.getBeanList(WelfareActivityInfo.class, paramsMap);
        } catch (Throwable e) {
            logger.error(e, e);
        }

        return beanList;
    }

    @Override
    @Scheduled(cron = "0 0 0 * * ?")
    public void calcFightingRank() {

        // Both settlements run only while an activity of type 5007 is inside its time window at
        // this midnight run. The daily worship reward is paid before the 14-day check.
        Map<Integer, ActivityInfo> activitiesInfoMap = activityInfoService.getActivitiesInfoMap();
        boolean exists = false;
        Date now = new Date();
        for (ActivityInfo activityInfo : activitiesInfoMap.values()) {
            if (activityInfo.getActivityType() == 5007) {
                if (activityInfo.isInActivity(now)) {
                    exists = true;
                    break;
                }
            }
        }

        if (exists) {
            // 发放每天奖励并清空膜拜数据
            sendDailyReward();
            // 计算14天战力榜结束奖励
            calcFightingRank0();
        }
    }

    /**
     * 获取膜拜数据
     *
     * @return
     */
    @Override
    public Map<Integer, Integer> getWorshipMap() {

        // Loaded once from Redis, with a double check under a class-wide lock. An empty Redis
        // value gives an immutable empty map; JSON that fails to parse is replaced, both in memory
        // and in Redis, by a new empty map.
        if (worshipMap == null) {

            synchronized (WelfareActivityService.class) {

                if (worshipMap == null) {

                    String jsonStr = redisService.getValue(RankService.RANK_HALL_FORCE_INFO);

                    if (StringUtils.isEmpty(jsonStr)) {
                        worshipMap = Collections.emptyMap();
                    } else {
                        try {
                            worshipMap = JsonUtil.readValue(jsonStr,
                                    new TypeReference<Map<Integer, Integer>>() {
                                    });
                        } catch (IOException e) {
                            logger.error(e, e);
                            worshipMap = new HashMap<>();
                            try {
                                redisService.setVal(RankService.RANK_HALL_FORCE_INFO,
                                        JsonUtil.getJsonString(worshipMap));
                            } catch (JsonProcessingException e1) {
                                logger.error("", e1);
                            }
                        }
                    }
                }
            }
        }

        return worshipMap;
    }

    /**
     * 发放奖励
     */
    private void sendDailyReward() {

        // Pays out the counts gathered since the last run before the map is rebuilt, so no worship
        // is lost between the payout and the reset.
        Map<Integer, Integer> dayWorshipMap = getWorshipMap();

        ServiceManager manager = ServiceManager.getManager();

        PlayerService playerService = manager.getPlayerService();

        for (Entry<Integer, Integer> entry : dayWorshipMap.entrySet()) {

            Integer playerId = entry.getKey();

            int worshipTimes = entry.getValue();

            // Players at zero, such as a top-ten player nobody worshipped, get no mail.
            if (worshipTimes <= 0) {
                continue;
            }

            // The target is looked up through the player service, which does not require the
            // player to be online.
            WorldPlayer wPlayer = playerService.getWorldPlayerById(playerId);

            if (wPlayer == null) {
                logger.error("战力榜,被膜拜玩家不存在!playerId:" + playerId);
                continue;
            }

            String language = wPlayer.getLanguage();
            // 主题
            String theme = GameMessageService.getGameMessage(language, "FIGHT_RANK_WORSHIP_TITLE");
            // 内容
            String content = GameMessageService.getGameMessage(language, "FIGHT_RANK_WORSHIP_CONTENT");
            // 获取金币
            int gainGold = Math.min(200000, worshipTimes * GOLD_MULTIPLE);
            content = content.replace("{0}", String.valueOf(worshipTimes)).replace("{1}", String.valueOf(gainGold));
            // 奖励
            String attachments = ServiceUtils.getMergeRewardInfoStr(ServiceUtils.buildRewardInfo(2,
                    gainGold));

            logger.info("战力榜,每日奖励,playerId:" + playerId + "\tworshipTimes:" + worshipTimes + "\treward:"
                    + attachments);
            // Every daily worship mail uses the fixed code 126000.
            mailService.sendMail(playerId, content, theme, attachments, 126000);
        }

        // 重新构建数据
        dayWorshipMap = new HashMap<>();

        // 获取排行榜数据
        Set<Tuple> rankSet = rankService.getRank(RankService.RANK_HALL_FORCE, 0, 9);

        // The range 0 to 9 asks Redis for ten sorted-set entries, which become both the new
        // worship keys and the daily top-ten list.
        List<String> dayTop10PlayerIds = new ArrayList<>();

        // 为了方便筛选膜拜的玩家是否在榜上
        for (Tuple tuple : rankSet) {
            // Each top-ten player is seeded with 0, and worshipFighting accepts only targets that
            // are keys in this map, so only today's top ten can be worshipped.
            dayWorshipMap.put(Integer.parseInt(tuple.getElement()), 0);
            dayTop10PlayerIds.add(tuple.getElement());
        }

        // 反转数据,后面取出第一个元素时取得为分数最低的数据
        Collections.reverse(dayTop10PlayerIds);
        // 清空每日TOP10的数据
        redisService.delKeys(RankService.RANK_HALL_FORCE_DAYTOP10);

        // The key was deleted just before, so this list holds only the ids from this run, in
        // reversed order.
        redisService.addList(RankService.RANK_HALL_FORCE_DAYTOP10,
                ServiceUtils.getStrings(dayTop10PlayerIds.toArray()));

        // 刷新数据
        worshipMap = dayWorshipMap;

        try {
            redisService.setVal(RankService.RANK_HALL_FORCE_INFO, JsonUtil.getJsonString(dayWorshipMap));
        } catch (JsonProcessingException e) {
            logger.error(e, e);
        }
    }

    /**
     * 战力排行结算
     */
    private void calcFightingRank0() {
        // Pays rank rewards only on every 14th day since launch, as counted by
        // DateUtil.compareDateOnDay: a count of 14 or 28 pays, while 0, 15 or a time before launch
        // returns early.
        Date now = new Date();
        // 开服时间
        Date launchServerDate = Server.config.getLaunchServerDate();

        // 如果未开服，则返回
        if (!now.after(launchServerDate)) {
            return;
        }

        // 已开服天数
        int compareDateOnDay = DateUtil.compareDateOnDay(now, launchServerDate);

        // 开服已14的倍数天,发放战力榜排名奖励
        if (compareDateOnDay == 0 || compareDateOnDay % 14 != 0) {
            return;
        }

        logger.info("开始结算战力排行榜,now:" + now);
        // 获取管理器
        ServiceManager manager = ServiceManager.getManager();
        // 获取玩家服务
        PlayerService playerService = manager.getPlayerService();

        // 获取排行榜数据
        Set<Tuple> rankSet = rankService.getRank(RankService.RANK_HALL_FORCE, 0, -1);

        // The rank counts every tuple, including players that can't be loaded, so a missing player
        // still takes up a rank number and the next player keeps their true place.
        int rank = 0;

        // 前10名排行榜玩家id
        List<String> top10PlayerIds = new ArrayList<>();

        for (Tuple tuple : rankSet) {

            // 递增排行
            rank++;

            String playerIdStr = tuple.getElement();
            int playerId = Integer.parseInt(playerIdStr);

            // 获取玩家
            WorldPlayer wPlayer = playerService.getWorldPlayerById(playerId);

            if (wPlayer == null) {
                logger.error("战力榜,玩家不存在!playerId:" + playerId);
                continue;
            }

            // 记录前10名
            if (rank >= 1 && rank <= 10) {
                top10PlayerIds.add(playerIdStr);
            }

            // 获取排行榜奖励
            String rewardStr = getRewardStrByRank(rank, wPlayer);

            // A rank with no reward row gets no mail but still counts for the top-ten list above.
            if (StringUtils.isEmpty(rewardStr)) {
                logger.error("战力榜,奖励不存在!playerId:" + playerId + "\trank:" + rank);
                continue;
            }

            logger.info("战力榜,排名奖励,playerId:" + playerId + "\trank:" + rank + "\treward:" + rewardStr);

            // 玩家语言
            String language = wPlayer.getLanguage();
            // 主题
            String theme = GameMessageService.getGameMessage(language, "FIGHT_RANK_TITLE");
            // 内容
            String content = GameMessageService.getGameMessage(language, "FIGHT_RANK_CONTENT");

            content = content.replace("{0}", String.valueOf(rank));
            // 发送邮件
            mailService.sendMail(playerId, content, theme, rewardStr, 126001);
        }

        //清空之前的称号授予
        clearTitle();

        // 反转数据,后面取出第一个元素时取得为分数最低的数据
        Collections.reverse(top10PlayerIds);

        // 保存玩家至TOP10数据中
        redisService.addList(RankService.RANK_HALL_FORCE_TOP10, ServiceUtils.getStrings(top10PlayerIds.toArray()));
    }

    /**
     * Removes the title FIGHTING_KING_TITLE_ID from everyone in the stored top-ten list and then
     * deletes that list. It must run before the new list is written, because it reads the previous
     * holders from the same key.
     */
    private void clearTitle() {
        List<String> playerIds = redisService.getList(RankService.RANK_HALL_FORCE_TOP10, 0, -1);

        for (String playerId : playerIds) {
            titleService.removeAchievement(Integer.parseInt(playerId), FIGHTING_KING_TITLE_ID);
        }
        //删除存储的所有数据
        redisService.delKeys(RankService.RANK_HALL_FORCE_TOP10);
    }

    /**
     * 根据排名获取奖励信息
     *
     * @param rank
     * @param wPlayer
     * @return
     */
    private String getRewardStrByRank(int rank, WorldPlayer wPlayer) {

        // Takes the first reward row whose inRank accepts the rank. Sex 0 reads the male reward
        // and any other value reads the female one, and null comes back when no row matches or the
        // lookup fails.
        String rewardStr = null;

        try {
            // 取出性别
            byte sex = wPlayer.getSex();

            List<FightingRankReward> allRewards = cacheService.getAll(FightingRankReward.class);

            for (FightingRankReward reward : allRewards) {

                if (reward.inRank(rank)) {
                    if (sex == 0) {
                        rewardStr = reward.getRewardMale();
                    } else {
                        rewardStr = reward.getRewardFemale();
                    }

                    break;
                }
            }
        } catch (Throwable e) {
            logger.error(e, e);
        }

        return rewardStr;
    }

    @Override
    public void worshipFighting(WorldPlayer wPlayer, int targetPlayerId) {

        Map<Integer, Integer> dayWorshipMap = getWorshipMap();

        int playerId = wPlayer.getId();

        if (!dayWorshipMap.containsKey(targetPlayerId)) {
            logger.error("战力榜,被膜拜玩家不存在!playerId:" + targetPlayerId + "\t膜拜玩家:" + playerId);
            return;
        }

        // 获取原始膜拜次数
        int worshipTimes = dayWorshipMap.getOrDefault(targetPlayerId, 0);
        // 刷新膜拜次数
        dayWorshipMap.put(targetPlayerId, (worshipTimes + 1));
        // 获取膜拜增加的体力
        int addVigor = operationParamService.getRankWorshipVigor();
        // 增加体力
        wPlayer.useGoodsUpVigor(addVigor);

        try {
            // The whole map is written to Redis after each worship, so a reload after restart
            // starts from the current counts.
            redisService.setVal(RankService.RANK_HALL_FORCE_INFO, JsonUtil.getJsonString(dayWorshipMap));
        } catch (JsonProcessingException e) {
            logger.error(e, e);
        }
    }
}
