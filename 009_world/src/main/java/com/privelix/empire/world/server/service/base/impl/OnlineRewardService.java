/*
 * Tracks each player's online seconds for the current day and which online rewards they have
 * claimed, keeping the record in the cache service. Every read goes through getPlayerOnlineReward,
 * which creates a default record on first access and resets it when the day changes, so all
 * callers see today's data. playerLogin moves the start mark to the login time. The periodic
 * updatePlayerOnlineDuration adds the seconds since that mark, passes whole minutes to the
 * activity check and pushes red-dot state. isRewardEnable compares the seconds with each
 * configured reward threshold, skipping claimed ids.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.OnlineReward;
import com.privelix.empire.world.bean.PlayerOnlineReward;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IOnlineRewardService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 玩家在线奖励
 */
@Service("com.privelix.empire.world.server.service.base.impl.OnlineRewardService")
public class OnlineRewardService implements IOnlineRewardService {

    Logger log = Logger.getLogger(OnlineRewardService.class);
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    private ICacheService cacheService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
    private IPlayerRedDotService playerRedDotService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
    private IActivitiesInfoService activitiesInfoService;


    /**
     * 获取玩家在线奖励信息
     */
    @Override
    public PlayerOnlineReward getPlayerOnlineReward(int playerId) {
        // Stays null if the cache lookup throws; the refresh below is still called with it.
        PlayerOnlineReward playerOnlineReward = null;
        try {
            playerOnlineReward = (PlayerOnlineReward) cacheService.getBeanByPlayerId(PlayerOnlineReward.class, playerId);
            // On a cache miss, builds a record with zero online seconds and the start mark at now.
            // The bean returned by addBeanByPlayerOnly is kept, and later calls mutate and lock
            // that instance.
            if (playerOnlineReward == null) {
                playerOnlineReward = new PlayerOnlineReward();
                playerOnlineReward.setPlayerId(playerId);
                playerOnlineReward.setLastrefresh(System.currentTimeMillis());
                playerOnlineReward.setOnline(0);
                playerOnlineReward = (PlayerOnlineReward) cacheService.addBeanByPlayerOnly(playerOnlineReward, playerId);
            }
        } catch (Throwable e) {
            // Errors are logged and swallowed, not rethrown.
            this.log.error(e, e);
        }
        // Runs on every read, so any caller receives a record already reset for the current day.
        refreshPlayerOnlineReward(playerOnlineReward);
        return playerOnlineReward;
    }


    /**
     * 刷新玩家在线奖励数据
     */
    private void refreshPlayerOnlineReward(PlayerOnlineReward playerOnlineReward) {
        Date refreshDate = playerOnlineReward.getRefreshDate();
        Date now = new Date();
        // A null refreshDate means the record was never rolled over, so the first read counts as a
        // new day. This unlocked check skips the lock on the common same-day path.
        if ((refreshDate == null) || (!DateUtil.isSameDayNew(now, refreshDate))) {
            // The lock is the record object, the same one updatePlayerOnlineDuration locks.
            // Re-reading the date inside it makes two threads crossing midnight reset only once.
            synchronized (playerOnlineReward) {
                refreshDate = playerOnlineReward.getRefreshDate();
                if ((refreshDate == null) || (!DateUtil.isSameDayNew(now, refreshDate))) {
                    // Moving the start mark to now drops time from before the reset. For example,
                    // with a last update at 23:58 and a read at 00:03, online becomes 0 and those
                    // 5 minutes are not added.
                    playerOnlineReward.setLastrefresh(now.getTime());
                    playerOnlineReward.setOnline(0);
                    playerOnlineReward.setRefreshDate(now);
                    // Clearing the claimed ids makes every reward claimable again on the new day.
                    playerOnlineReward.getRewardSet().clear();
                    updatePlayerOnlineReward(playerOnlineReward);
                }
            }
        }
    }

    /**
     * 玩家上线重置在线奖励启动时间
     */
    @Override
    public void playerLogin(WorldPlayer wPlayer, Date now) {
        int playerId = wPlayer.getId();
        PlayerOnlineReward playerOnlineReward = getPlayerOnlineReward(playerId);
        // Moves the start mark to the login time, so the offline gap is not counted by the next
        // periodic update.
        playerOnlineReward.setLastrefresh(now.getTime());
        updatePlayerOnlineReward(playerOnlineReward);

        // 离线登录检测红点
        checkAndUpdateRedDot(wPlayer);
    }

    /**
     * 更新玩家在线奖励(定时更新)
     */
    @Override
    public void updatePlayerOnlineDuration(WorldPlayer wPlayer, Date now) {
        int playerId = wPlayer.getId();
        PlayerOnlineReward playerOnlineReward = getPlayerOnlineReward(playerId);
        // Holding the record lock means a day reset cannot interleave between reading the mark and
        // writing the new total.
        synchronized (playerOnlineReward) {
            long lastrefresh = playerOnlineReward.getLastrefresh();
            long currentTimeMillis = now.getTime();
            // Whole seconds since the last mark. For example, a mark at 10:00:00.000 and now at
            // 10:01:30.900 give 90900 / 1000 = 90. The 900 ms remainder is lost because the mark
            // moves to the exact now.
            int addSecond = (int) ((currentTimeMillis - lastrefresh) / 1000);//增加的时间
            playerOnlineReward.setOnline(playerOnlineReward.getOnline() + addSecond);//在线时间
            playerOnlineReward.setLastrefresh(currentTimeMillis);
        }
        updatePlayerOnlineReward(playerOnlineReward);
        // Whole minutes, e.g. 3599 seconds give 59.
        int i = playerOnlineReward.getOnline() / 60;
        // Passes the minute count with fixed codes 2 and 5009 and a null argument; what they
        // select is decided in the activity service.
        this.activitiesInfoService.activityInfoCheckMain(i, 2, wPlayer, null, 5009);// 活动判断
        // 定时检测红点
        if (wPlayer.isOnline()) {
            checkAndUpdateRedDot(wPlayer);
        }
    }

    /**
     * 更新红点信息给客户端
     */
    private void checkAndUpdateRedDot(WorldPlayer wPlayer) {
        this.playerRedDotService.sendUpdateRedDot(wPlayer);
    }

    /**
     * 检测是否可以领取在线奖励
     */
    @Override
    public boolean isRewardEnable(WorldPlayer wPlayer) {
        // With an empty or failed config list the loop never runs and the result is false.
        List<OnlineReward> allOnlineRewards = getAll();
        int playerId = wPlayer.getId();
        PlayerOnlineReward playerOnlineReward = getPlayerOnlineReward(playerId);
        int onlineSecond = playerOnlineReward.getOnline();
        Set<Integer> rewardSet = playerOnlineReward.getRewardSet();
        for (OnlineReward onlineReward : allOnlineRewards) {
            // A reward is claimable when its id is not yet in the claimed set and the online
            // seconds reach its time value. The method returns on the first such reward.
            if ((!rewardSet.contains(Integer.valueOf(onlineReward.getId()))) && (onlineSecond >= onlineReward.getTime())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新数据库数据
     */
    private void updatePlayerOnlineReward(PlayerOnlineReward playerOnlineReward) {
        try {
            // Failures are logged and swallowed; the in-memory changes stay on the bean.
            this.cacheService.update(playerOnlineReward);
        } catch (Throwable e) {
            this.log.error(e, e);
        }
    }

    /**
     * 获取所有的在线奖励配置数据
     */
    @Override
    public List<OnlineReward> getAll() {
        try {
            return this.cacheService.getAll(OnlineReward.class);
        } catch (Throwable e) {
            this.log.error(e, e);
        }
        // Returns an empty list on failure, so callers can iterate without a null check.
        return new ArrayList<OnlineReward>();// 返回空列表
    }

    @Override
    public List<String> getOnlineRewardConfig() {
        // Each config row becomes one JSON string with keys id, time, reward and reward2, taken
        // from the male and female reward fields.
        List<String> config = new ArrayList<>();

        List<OnlineReward> all = this.getAll();
        for (OnlineReward onlineReward : all) {
            JSONObject json = new JSONObject();
            json.put("id", onlineReward.getId());
            json.put("time", onlineReward.getTime());
            json.put("reward", onlineReward.getRewardMale());
            json.put("reward2", onlineReward.getRewardFemale());
            config.add(json.toString());
        }

        return config;
    }
}
