/*
 * Keeps one player's tournament record: fight, win and score counters at day, week and history
 * scope, with day counters for the F, G and M categories, ranks, a bonus map and worship counts.
 * playerId is the cache key and the only column annotated on its getter; every other getter
 * carries @Transient. Week and day scope are tied to weekOfYear and dataTime: isTheSameWeek and
 * isTheSameDay only report whether the stored period matches. Nothing in the class resets the
 * counters.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家每日锦标赛数据Obj
 *
 */
@Entity
@Table(name = "game_player_daily_tournament")
@BeanInfo(loadtype = 1)
public class PlayerDailyTournament extends BaseExtBean {
    private static final long serialVersionUID = 1L;
// 属性定义
    private int playerId;
    private int weekFightNum;
    private int weekWinNum;
    private int weekScore;
    private int historyFightNum;
    private int historyWinNum;
    private int historyScore;
    /**
     * These ranks, and the total-rank pair further down, start at -1 instead of the int default 0.
     */
    private int historyRank = -1;
    private int historyRankLocal = -1;
    private int historyLevel;
    /**
     * Week number that the week* counters belong to; isTheSameWeek compares against it.
     */
    private int weekOfYear;
    private int dayFightNum;
    private int dayWinNum;
    private int dayFFightNum;
    private int dayFWinNum;
    private int dayGFightNum;
    private int dayGWinNum;
    private int dayMFightNum;
    private int dayMWinNum;
    private int dayScore;
    /**
     * Millisecond timestamp that isTheSameDay turns into a Date to decide whether the day*
     * counters are from today.
     */
    private long dataTime;
    
    /**
     * A plain HashMap with no synchronization of its own; the setter can replace it wholesale.
     */
    private Map<Integer, Integer>additionMap = new HashMap<>();

    private int historyTotalRank = -1;
    private int historyTotalRankLocal = -1;

    /**
     * Starts at 0. This class never changes it; it only moves through its getter and setter.
     */
    private int version = 0;

    //膜拜时间戳
    private int worshipDate;

    //当天膜拜他人的次数
    private int dayWorshipTime;

    //每周膜拜的次数
    private int weekWorshipTime;


    @javax.persistence.Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id")
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    @Transient
    public int getWeekFightNum() {
        return weekFightNum;
    }

    public void setWeekFightNum(int weekFightNum) {
        this.weekFightNum = weekFightNum;
    }

    @Transient
    public int getWeekWinNum() {
        return weekWinNum;
    }

    public void setWeekWinNum(int weekWinNum) {
        this.weekWinNum = weekWinNum;
    }

    @Transient
    public int getWeekScore() {
        return weekScore;
    }

    public void setWeekScore(int weekScore) {
        this.weekScore = weekScore;
    }

    @Transient
    public int getWeekOfYear() {
        return weekOfYear;
    }

    public void setWeekOfYear(int weekOfYear) {
        this.weekOfYear = weekOfYear;
    }

    @Transient
    public int getHistoryFightNum() {
        return historyFightNum;
    }

    public void setHistoryFightNum(int historyFightNum) {
        this.historyFightNum = historyFightNum;
    }

    @Transient
    public int getHistoryWinNum() {
        return historyWinNum;
    }

    public void setHistoryWinNum(int historyWinNum) {
        this.historyWinNum = historyWinNum;
    }

    @Transient
    public int getHistoryScore() {
        return historyScore;
    }

    public void setHistoryScore(int historyScore) {
        this.historyScore = historyScore;
    }

    @Transient
    public int getHistoryRank() {
        return historyRank;
    }

    public void setHistoryRank(int historyRank) {
        this.historyRank = historyRank;
    }

    @Transient
    public int getHistoryRankLocal() {
        return historyRankLocal;
    }

    public void setHistoryRankLocal(int historyRankLocal) {
        this.historyRankLocal = historyRankLocal;
    }

    @Transient
    public int getHistoryLevel() {
        return historyLevel;
    }

    public void setHistoryLevel(int historyLevel) {
        this.historyLevel = historyLevel;
    }

    @Transient
    public int getDayFightNum() {
        return dayFightNum;
    }

    public void setDayFightNum(int dayFightNum) {
        this.dayFightNum = dayFightNum;
    }

    @Transient
    public int getDayWinNum() {
        return dayWinNum;
    }

    public void setDayWinNum(int dayWinNum) {
        this.dayWinNum = dayWinNum;
    }

    @Transient
    public int getDayFFightNum() {
        return dayFFightNum;
    }

    public void setDayFFightNum(int dayFFightNum) {
        this.dayFFightNum = dayFFightNum;
    }

    @Transient
    public int getDayFWinNum() {
        return dayFWinNum;
    }

    public void setDayFWinNum(int dayFWinNum) {
        this.dayFWinNum = dayFWinNum;
    }

    @Transient
    public int getDayGFightNum() {
        return dayGFightNum;
    }

    public void setDayGFightNum(int dayGFightNum) {
        this.dayGFightNum = dayGFightNum;
    }

    @Transient
    public int getDayGWinNum() {
        return dayGWinNum;
    }

    public void setDayGWinNum(int dayGWinNum) {
        this.dayGWinNum = dayGWinNum;
    }

    @Transient
    public int getDayMFightNum() {
        return dayMFightNum;
    }

    public void setDayMFightNum(int dayMFightNum) {
        this.dayMFightNum = dayMFightNum;
    }

    @Transient
    public int getDayMWinNum() {
        return dayMWinNum;
    }

    public void setDayMWinNum(int dayMWinNum) {
        this.dayMWinNum = dayMWinNum;
    }

    @Transient
    public int getDayScore() {
        return dayScore;
    }

    public void setDayScore(int dayScore) {
        this.dayScore = dayScore;
    }

    @Transient
    public long getDataTime() {
        return dataTime;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    @Transient
    public Map<Integer, Integer> getAdditionMap() {
        // Returns the stored map itself, so changes a caller makes to it land directly in this
        // record.
        return additionMap;
    }

    public void setAdditionMap(Map<Integer, Integer> additionMap) {
        this.additionMap = additionMap;
    }

    @Transient
    @JsonIgnore
    public boolean isTheSameWeek(int week) {
        // Only the week number is compared; the year is not part of the test.
        return weekOfYear == week;
    }

    @Transient
    @JsonIgnore
    public boolean isTheSameDay() {
        // Each time is passed through DateUtil.getMorning and the resulting millisecond values are
        // compared. If dataTime was never set it stays 0, which gives the epoch's morning, so the
        // check is false.
        return DateUtil.getMorning(new Date(System.currentTimeMillis())).getTime()
                == DateUtil.getMorning(new Date(getDataTime())).getTime();
    }

    @Transient
    public int getHistoryTotalRank() {
        return historyTotalRank;
    }

    public void setHistoryTotalRank(int historyTotalRank) {
        this.historyTotalRank = historyTotalRank;
    }

    @Transient
    public int getHistoryTotalRankLocal() {
        return historyTotalRankLocal;
    }

    public void setHistoryTotalRankLocal(int historyTotalRankLocal) {
        this.historyTotalRankLocal = historyTotalRankLocal;
    }

    @Transient
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Transient
    public int getWorshipDate() {
        return worshipDate;
    }

    public void setWorshipDate(int worshipDate) {
        // The worship date is an int, unlike dataTime, which is a long.
        this.worshipDate = worshipDate;
    }

    @Transient
    public int getDayWorshipTime() {
        return dayWorshipTime;
    }

    public void setDayWorshipTime(int dayWorshipTime) {
        this.dayWorshipTime = dayWorshipTime;
    }

    @Transient
    public int getWeekWorshipTime() {
        return weekWorshipTime;
    }

    public void setWeekWorshipTime(int weekWorshipTime) {
        this.weekWorshipTime = weekWorshipTime;
    }
}
