/*
 * Holds one player's awakening data: soul-ring level and experience, a map of awake-task
 * collections keyed by integer, a suit-draw flag, talent points with the set of chosen talent ids,
 * a soul-skill id and an evolve id. Only the player id maps to a column. The rest are @Transient
 * properties. The task map is created lazily on first read, so callers never get null from
 * getTaskMap. The talent set starts as a concurrent set, but setTalentSet can swap in any Set
 * implementation.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.awake.AwakeTaskCollection;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * 玩家觉醒任务信息数据对象
 *
 */
@Entity
@Table(name = "game_player_awake_info")
@BeanInfo(loadtype = 1)
public class PlayerAwakeInfo extends BaseExtBean {

    /**
     * 串行版本UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 玩家ID
     */
    private int playerId;
    /**
     * 魂环等级
     */
    private int soulLevel;
    /**
     * 当前等级经验
     */
    private int soulExp;
    /**
     * 觉醒任务合集
     */
    private Map<Integer, AwakeTaskCollection> taskMap;
    /**
     * 是否已领取觉醒内丹属性
     */
    private byte suitDrawStatus;
    /**
     * 天赋点
     */
    private int talentNum;
    /**
     * 天赋id
     */
    private Set<Integer> talentSet = new ConcurrentHashSet<>();
    /**魂技id*/
    private int skill;
    /**魂兽进化等级id*/
    private int evolve;

    /**
     * The player_id column is the only persisted mapping, and it is tagged as the player cache
     * key.
     */
    @Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id")
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    @Transient
    public int getSoulLevel() {
        return soulLevel;
    }

    public void setSoulLevel(int soulLevel) {
        this.soulLevel = soulLevel;
    }

    @Transient
    public int getSoulExp() {
        return soulExp;
    }

    public void setSoulExp(int soulExp) {
        this.soulExp = soulExp;
    }

    /**
     * The map is created lazily with double-checked locking on this object. The first null check
     * skips the lock once a map exists. The second check, inside the lock, stops two racing
     * threads from each installing their own map and losing entries. The new map is a
     * ConcurrentHashMap with initial capacity 4. If setTaskMap(null) is called, the next read
     * creates a fresh empty map.
     */
    @Transient
    public Map<Integer, AwakeTaskCollection> getTaskMap() {
        if (null == taskMap) {
            synchronized (this) {
                if (null == taskMap) {
                    taskMap = new ConcurrentHashMap<>(4);
                }
            }
        }
        return taskMap;
    }

    public void setTaskMap(Map<Integer, AwakeTaskCollection> taskMap) {
        this.taskMap = taskMap;
    }

    /**
     * A byte flag, left at 0 until set, that records whether the awakening inner-core attribute
     * has been claimed.
     */
    @Transient
    public byte getSuitDrawStatus() {
        return suitDrawStatus;
    }

    public void setSuitDrawStatus(byte suitDrawStatus) {
        this.suitDrawStatus = suitDrawStatus;
    }

    @Transient
    public int getTalentNum() {
        return talentNum;
    }

    public void setTalentNum(int talentNum) {
        this.talentNum = talentNum;
    }

    /**
     * Returns the live set. A ConcurrentHashSet is used by default, but it is replaced wholesale
     * by whatever setTalentSet receives.
     */
    @Transient
    public Set<Integer> getTalentSet() {
        return talentSet;
    }

    public void setTalentSet(Set<Integer> talentSet) {
        this.talentSet = talentSet;
    }

    @Transient
    public int getSkill() {
        return skill;
    }

    public void setSkill(int skill) {
        this.skill = skill;
    }

    @Transient
    public int getEvolve() {
        return evolve;
    }

    public void setEvolve(int evolve) {
        this.evolve = evolve;
    }
}
