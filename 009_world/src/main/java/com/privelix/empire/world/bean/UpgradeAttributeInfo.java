/*
 * Stores one player's upgrade-attribute state as a cached entity keyed by player id. It holds a
 * map of PlayerUAInfo entries, a last use time, a recovery count and total, a vigor value, the
 * ShuangXiu flag, partner id, vigor, expiry and lock time, and the set of ids that asked for it.
 * Only player_id is a JPA column, and every other getter is @Transient. The collection getters
 * return the live map and set, so callers edit them in place, while the setters replace them
 * outright.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 升级属性信息
 */
@Entity
@Table(name = "game_player_upgrade_attribute")
@BeanInfo(loadtype = 1)
public class UpgradeAttributeInfo extends BaseExtBean {
    private static final long serialVersionUID = 1L;

    /** 玩家id*/
    private int playerId;
    private Map<Integer,PlayerUAInfo> uaMap = new HashMap<Integer, PlayerUAInfo>();
    private long lastTime = 0; //最后使用时间
    private int num = 0;//恢复的次数
    /** 恢复的总量值 */
    private int value = 1000;
    private int vigor = 0;//活力值
    private boolean openShuangXiu;//是否开启双修
    private int shuangXiuPlayerId;//双修对象的id
    private int shuangXiuVigor;//双修获得的活力值
    private long limitDate;//双修过期时间
    /** 请求双修的Id*/
    private Set<Integer> reqShuangXiuSet = new HashSet<Integer>();

    /** 玩家双修锁定的时间 */
    private long lockDate;

    /**
     * Marked as the cache key with playerid=true and mapped to player_id, the only column this
     * entity maps.
     */
    @Basic
    @CacheKey(playerid=true)
    @Column(name = "player_id")
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    @Transient
	public Map<Integer, PlayerUAInfo> getUaMap() {
		return uaMap;
	}

	public void setUaMap(Map<Integer, PlayerUAInfo> uaMap) {
		this.uaMap = uaMap;
	}

	@Transient
	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

    /**
     * A new instance starts with value at 1000 and num and vigor at 0.
     */
    @Transient
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Transient
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
    @Transient
    public int getVigor() {
        return vigor;
    }
    public void setVigor(int vigor) {
        this.vigor = vigor;
    }
    /**
     * The boolean getter uses a get prefix rather than is, so the property is read through
     * getOpenShuangXiu.
     */
    @Transient
    public boolean getOpenShuangXiu() {
        return openShuangXiu;
    }
    public void setOpenShuangXiu(boolean openShuangXiu) {
        this.openShuangXiu = openShuangXiu;
    }
    @Transient
    public int getShuangXiuPlayerId() {
        return shuangXiuPlayerId;
    }
    public void setShuangXiuPlayerId(int shuangXiuPlayerId) {
        this.shuangXiuPlayerId = shuangXiuPlayerId;
    }

    /**
     * limitDate and lockDate are raw longs that start at 0, and nothing here compares them with
     * the current time.
     */
    @Transient
    public long getLimitDate() {
        return limitDate;
    }
    public void setLimitDate(long limitDate) {
        this.limitDate = limitDate;
    }

    /**
     * Because this is a HashSet, an id added twice is kept only once, and the order in which
     * requests arrived is not kept.
     */
    @Transient
    public Set<Integer> getReqShuangXiuSet() {
        return reqShuangXiuSet;
    }

    public void setReqShuangXiuSet(Set<Integer> reqShuangXiuSet) {
        this.reqShuangXiuSet = reqShuangXiuSet;
    }
	@Transient
	public int getShuangXiuVigor() {
		return shuangXiuVigor;
	}
	public void setShuangXiuVigor(int shuangXiuVigor) {
		this.shuangXiuVigor = shuangXiuVigor;
	}

    @Transient
    public long getLockDate() {
        return lockDate;
    }

    public void setLockDate(long lockDate) {
        this.lockDate = lockDate;
    }

    
}
