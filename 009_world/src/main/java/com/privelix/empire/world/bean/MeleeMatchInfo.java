/*
 * Holds one player's melee match tallies, with playerId marked as the cache key. Only playerId is
 * mapped to a column of game_player_melee_info. Join, win and kill counts, the streak-kill count,
 * the refresh date and the reward map are all marked @Transient. The reward map is created lazily,
 * so getRewardMap never returns null.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_player_melee_info")
@BeanInfo(loadtype = 1)
public class MeleeMatchInfo extends BaseExtBean
{
    private static final long serialVersionUID = 1L;
    
    /** 玩家id */
    private int playerId;
    
    /**参赛次数**/
    private int joinTimes;
    
    /**胜利次数**/
    private int winTimes;
    
    /**杀人数量奖励**/
    private int killTimes;
    
    /**连杀奖励次数**/
    private byte continuousKillTimes;
    /**刷新比赛奖励的日期**/
    private Date refreshDate;
    /**胜利 杀人  3连杀**/
    private ConcurrentMap<Integer,Integer> rewardMap;
    @Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id")
    public int getPlayerId()
    {
        return playerId;
    }
    @Transient
    public int getJoinTimes()
    {
        return joinTimes;
    }
    @Transient
    public int getWinTimes()
    {
        return winTimes;
    }
    @Transient
    public int getKillTimes()
    {
        return killTimes;
    }
    @Transient
    public byte getContinuousKillTimes()
    {
        return continuousKillTimes;
    }
    @Transient
    public Date getRefreshDate()
    {
        return refreshDate;
    }
    @Transient
    public Map<Integer,Integer> getRewardMap()
    {
        // The first check skips the lock once the map exists. The second check, made while holding
        // the lock on this object, keeps a thread that waited for the lock from replacing a map
        // another thread has just created.
        if(rewardMap ==null)
        {
            synchronized (this)
            {
                if(rewardMap ==null)
                {
                    rewardMap = new ConcurrentHashMap<>();
                }
            }
        }
        return rewardMap;
    }
    public void setPlayerId(int playerId)
    {
        this.playerId = playerId;
    }
    public void setJoinTimes(int joinTimes)
    {
        this.joinTimes = joinTimes;
    }
    public void setWinTimes(int winTimes)
    {
        this.winTimes = winTimes;
    }
    public void setKillTimes(int killTimes)
    {
        this.killTimes = killTimes;
    }
    public void setContinuousKillTimes(byte continuousKillTimes)
    {
        this.continuousKillTimes = continuousKillTimes;
    }
    public void setRefreshDate(Date refreshDate)
    {
        this.refreshDate = refreshDate;
    }
    /**
     * Takes a ConcurrentHashMap rather than any Map, matching the field's concurrent type. Passing
     * null makes the next getRewardMap call start a fresh empty map.
     */
    public void setRewardMap(ConcurrentHashMap<Integer,Integer> rewardMap)
    {
        this.rewardMap = rewardMap;
    }
    
    
}
