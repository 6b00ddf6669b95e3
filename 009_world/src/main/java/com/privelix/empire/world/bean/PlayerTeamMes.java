/*
 * Per-player team battle counters, kept in the cache and keyed by player id. The counters fall
 * into two sections that reset on different triggers. refreshData clears the daily challenge
 * count, the win count and the challenge reward set once the stored refresh time is earlier than
 * today's morning boundary from DateUtil. It clears the kill count and kill rewards when the
 * integer stored in Redis under NOW:VERSION differs from the stored version. Reading the counters
 * without calling refreshData first returns values left over from an earlier day or version.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_player_team_mes")
@BeanInfo(loadtype = 1)
public class PlayerTeamMes extends BaseExtBean {
    private static final long serialVersionUID = 1L;
    private int playerId;
    //上次刷新时间
    private long lastrefresh;
    //每日挑战次数
    private int dailyFight;
    //每日胜利次数
    private int dailyWinFight;
    //挑战奖励记录
    private Set<Integer> fightRewardSet = new HashSet<>();
    //歼灭战记录
    private int killNum;
    //歼灭战奖励记录
    private Set<Integer> killRewardSet = new HashSet<>();
    //歼灭战版本记录,版本不同时重置歼灭战数据
    private int version;

    @Column(name = "player_id")
    @Basic
    @CacheKey(playerid = true)
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    @Transient
    public long getLastrefresh() {
        return lastrefresh;
    }

    public void setLastrefresh(long lastrefresh) {
        this.lastrefresh = lastrefresh;
    }

    @Transient
    public int getDailyFight() {
        return dailyFight;
    }

    public void setDailyFight(int dailyFight) {
        this.dailyFight = dailyFight;
    }

    @Transient
    public Set<Integer> getFightRewardSet() {
        return fightRewardSet;
    }

    public void setFightRewardSet(Set<Integer> fightRewardSet) {
        this.fightRewardSet = fightRewardSet;
    }

    @Transient
    public int getKillNum() {
        return killNum;
    }

    public void setKillNum(int killNum) {
        this.killNum = killNum;
    }

    @Transient
    public Set<Integer> getKillRewardSet() {
        return killRewardSet;
    }

    public void setKillRewardSet(Set<Integer> killRewardSet) {
        this.killRewardSet = killRewardSet;
    }

    @Transient
    public int getDailyWinFight() {
        return dailyWinFight;
    }

    public void setDailyWinFight(int dailyWinFight) {
        this.dailyWinFight = dailyWinFight;
    }

    @Transient
    public void refreshData() {
        // Locking on this object runs both check-and-reset steps as one unit, so concurrent
        // refreshData calls on the same record do not interleave their resets.
        synchronized (this) {
            //判断刷新挑战次数
            long time = DateUtil.getMorning(new Date()).getTime();
            // Example: if lastrefresh holds yesterday's morning, it is below today's morning. The
            // counters reset and lastrefresh becomes today's morning. Later calls on the same day
            // see lastrefresh equal to time and change nothing.
            if (lastrefresh < time) {
                lastrefresh = time;
                dailyFight = 0;
                dailyWinFight = 0;
                // The set is replaced rather than cleared. A reference obtained earlier through
                // getFightRewardSet therefore still holds the old entries.
                this.fightRewardSet = new HashSet<>();
            }
            // A new record's version of 0 is raised to 1 before the comparison. When NOW:VERSION
            // holds "1", a new record keeps its kill data instead of being reset.
            if (version == 0) {
                version = 1;
            }
            //歼灭战版本处理,判断版本刷新数据
            String _version = ServiceManager.getManager().getRedisService().getValue("NOW:VERSION");
            // A missing or empty value leaves the kill section untouched. Otherwise the value is
            // parsed with Integer.valueOf. Example: stored version 1 and a value of "2" give
            // killNum 0, a new empty kill reward set and version 2.
            if (_version != null && !"".equals(_version)) {
                if (version != Integer.valueOf(_version)) {
                    killNum = 0;
                    killRewardSet = new HashSet<>();
                    version = Integer.valueOf(_version);
                }
            }
        }
    }
}
