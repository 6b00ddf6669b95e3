/*
 * Holds the settings for a timed red-packet grab: a daily use limit, the whole hours at which
 * packets go out, and two Integer-keyed maps. Values are filled in from outside through the
 * setters. The three collection getters create an empty container on first read, so a caller gets
 * an empty list or map instead of null when nothing was set.
 */
package com.privelix.empire.world.activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定时抢红包活动 配置表
 * <p>
 * 需要使用 setter 方法 手动注入配置
 */
public class ScheduleRedPacketConfig {
    //日使用次数限制
    private int dailyTimesLimit;

    // 每日发红包的时间  整点时间
    private List<Integer> hourOfDayList;

    /**
     * 抢红包时间（小时）id，对应random权重
     */
    private Map<Integer, Integer> weightMap;

    /**
     * 抢红包id，对应红包大小
     */
    private Map<Integer, Integer> rewardMap;

    /**
     * Creates the list only when none is set, checking null again under the instance lock so that
     * two racing callers do not each create one. A later setHourOfDayList call replaces whatever
     * this getter made.
     */
    public List<Integer> getHourOfDayList() {
        if (hourOfDayList == null) {
            synchronized (this) {
                if (hourOfDayList == null) {
                    hourOfDayList = new ArrayList<>(4);
                }
            }
        }
        return hourOfDayList;
    }

    public void setHourOfDayList(List<Integer> hourOfDayList) {
        this.hourOfDayList = hourOfDayList;
    }

    /**
     * Same lazy creation as getHourOfDayList, giving an empty map when no weights were set.
     */
    public Map<Integer, Integer> getWeightMap() {
        if (weightMap == null) {
            synchronized (this) {
                if (weightMap == null) {
                    weightMap = new HashMap<>(4);
                }
            }
        }
        return weightMap;
    }

    public void setWeightMap(Map<Integer, Integer> weightMap) {
        this.weightMap = weightMap;
    }

    /**
     * Same lazy creation, giving an empty map when no rewards were set.
     */
    public Map<Integer, Integer> getRewardMap() {
        if (rewardMap == null) {
            synchronized (this) {
                if (rewardMap == null) {
                    rewardMap = new HashMap<>(4);
                }
            }
        }
        return rewardMap;
    }

    public void setRewardMap(Map<Integer, Integer> rewardMap) {
        this.rewardMap = rewardMap;
    }

    public int getDailyTimesLimit() {
        return dailyTimesLimit;
    }

    public void setDailyTimesLimit(int dailyTimesLimit) {
        this.dailyTimesLimit = dailyTimesLimit;
    }
}
