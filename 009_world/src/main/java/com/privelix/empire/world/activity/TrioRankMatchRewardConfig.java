/*
 * Reads a JSON config of weekday time windows and reward settings from the operation-param service
 * into a shared static instance. It then decides, one match at a time, whether a player earns the
 * extra reward. init must run before getInstance returns anything. The static hasInit flag records
 * whether parsing succeeded, and giveReward refuses while it is false. giveReward checks that
 * activity 3052 is running, finds today's window by day of week, resets the player's daily count
 * on a new day, then checks the window and the limit and makes a random draw against rate.
 */
package com.privelix.empire.world.activity;

import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Description :三星之路额外奖励活动
 **/
public class TrioRankMatchRewardConfig {
    private static Log log = LogFactory.getLog(TrioRankMatchRewardConfig.class);
    /** 限时配置，key为星期，value为时间区间 */
    private Map<Integer, RewardTime> timeMap = new HashMap<>();
    /** 奖励道具id */
    private int itemId;
    /** 奖励道具数量 */
    private int itemCount;
    /** 每日上限 */
    private int limit;
    /** 获得三星的万分比概率 */
    private int rate;

    /**
     * Static, so every call to init overwrites it, and it gates giveReward on whatever instance is
     * current.
     */
    private static boolean hasInit = false;
    private static TrioRankMatchRewardConfig instance;

    public static TrioRankMatchRewardConfig getInstance() {
        return instance;
    }


    /**
     * Expects the keys timeLimit (an array of objects with week, startTime and endTime), itemId,
     * itemCount, limit and rate. week is a comma-separated list of day numbers.
     */
    public static void init() {
        TrioRankMatchRewardConfig config = new TrioRankMatchRewardConfig();
        String rawConfig = ServiceManager.getManager().getOperationParamService().getTrioRankMatchRewardConfig();
        if (StringUtils.isNotEmpty(rawConfig)) {
            try {
                JSONObject json = JSONObject.fromObject(rawConfig);
                // Takes the first digits:digits match, so "09:30" gives hour 9, minute 30, and
                // "21:05:00" gives 21 and 5. A time with no match leaves hour and minute at 0.
                Pattern pattern = Pattern.compile("(\\d+):(\\d+)");
                JSONArray times = json.getJSONArray("timeLimit");
                for (int i = 0; i < times.size(); i++) {
                    JSONObject time = times.getJSONObject(i);
                    String[] weeks = time.getString("week").split(",");
                    int startHour = 0;
                    int startMinute = 0;
                    int endHour = 0;
                    int endMinute = 0;
                    Matcher matcher = pattern.matcher(time.getString("startTime"));
                    if (matcher.find()) {
                        startHour = Integer.parseInt(matcher.group(1));
                        startMinute = Integer.parseInt(matcher.group(2));
                    }
                    matcher = pattern.matcher(time.getString("endTime"));
                    if (matcher.find()) {
                        endHour = Integer.parseInt(matcher.group(1));
                        endMinute = Integer.parseInt(matcher.group(2));
                    }
                    RewardTime rewardTime = new RewardTime(startHour, startMinute, endHour, endMinute);
                    // Every listed day shares one RewardTime. A day listed again in a later entry
                    // overwrites the earlier window. Keys are later matched against
                    // Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7.
                    for (String week : weeks) {
                        config.getTimeMap().put(Integer.parseInt(week), rewardTime);
                    }
                }
                config.setItemId(json.getInt("itemId"));
                config.setItemCount(json.getInt("itemCount"));
                config.setLimit(json.getInt("limit"));
                config.setRate(json.getInt("rate"));
                hasInit = true;
            } catch (Exception e) {
                log.error("", e);
                hasInit = false;
            }
        } else {
            hasInit = false;
        }
        // Assigned on every path, so getInstance is non-null after any init call, but with hasInit
        // false giveReward always returns false.
        TrioRankMatchRewardConfig.instance = config;
    }

    /**
     * Returns true when the reward is granted. Both the check and the grant update matchInfo's
     * count and reward time.
     */
    public boolean giveReward(TrioRankMatchInfo matchInfo) {
        if (!hasInit) {
            return false;
        }
        Date now = new Date();
        ActivityInfo activityInfo = (ActivityInfo) ServiceManager.getManager().getActivitiesInfoService().getActivitiesInfoMap().get(3052);
        if (activityInfo == null || !activityInfo.isInActivity(now)) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        RewardTime rewardTime = timeMap.get(calendar.get(Calendar.DAY_OF_WEEK));
        if (rewardTime == null) {
            return false;
        }
        // Builds today's start and end from the window. The end keeps the zeroed seconds and
        // milliseconds set just above. A window whose end is earlier than its start matches no
        // moment.
        calendar.set(Calendar.HOUR_OF_DAY, rewardTime.startHour);
        calendar.set(Calendar.MINUTE, rewardTime.startMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date startTime = calendar.getTime();
        calendar.set(Calendar.HOUR_OF_DAY, rewardTime.endHour);
        calendar.set(Calendar.MINUTE, rewardTime.endMinute);
        Date endTime = calendar.getTime();
        // The stored reward time is in seconds. A value of 0 means the epoch, which is a different
        // day, so the first call resets the count.
        Date lastRewardTime = new Date((long) matchInfo.getRewardTime() * 1000);
        // On a new day the count goes back to 0 and the time is stamped now, even when no reward
        // follows.
        if (!DateUtil.isSameDayNew(now, lastRewardTime)) {
            matchInfo.setRewardTime((int) (now.getTime() / 1000));
            matchInfo.setRewardCount(0);
        }
        // Both window bounds are exclusive. The count rises by itemCount per grant, so limit caps
        // items rather than grants. With itemCount 2 and limit 5, counts 0, 2 and 4 pass and 6
        // stops, allowing three grants.
        if (!(startTime.before(now) && endTime.after(now)) ||matchInfo.getRewardCount() >= limit ) {
            return false;
        }
        // rate is per ten thousand and is compared against a ServiceUtils draw between 1 and
        // 10001. The reward is granted when the draw does not exceed rate.
        if (rate >= ServiceUtils.getRandomNum(1,10001)) {
            matchInfo.setRewardCount(matchInfo.getRewardCount() + itemCount);
            matchInfo.setRewardTime((int) (now.getTime() / 1000));
            return true;
        }
        return false;
    }

    /**
     * Returns the live map, which init fills through this getter.
     */
    public Map<Integer, RewardTime> getTimeMap() {
        return timeMap;
    }

    public void setTimeMap(Map<Integer, RewardTime> timeMap) {
        this.timeMap = timeMap;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
