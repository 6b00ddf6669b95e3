/*
 * Per-player home state, keyed for the cache by player id: name, level, exp, luxury, the land map,
 * a sundries bag, capacity values, chest refresh and production counters with their dates, hired
 * servants, a guardian map and a log of steal events. Only player_id is mapped as a JPA column,
 * and the other getters are marked @Transient. bagMap and capacityMap are created lazily under a
 * lock on this instance. stealLogs keeps at most its fifty newest entries when it grows through
 * addStealLogs, and canEmployServant compares the hired servant list against maxServantCount.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.home.HomeMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_player_home")
@BeanInfo(loadtype = 1)
public class PlayerHomeInfo extends BaseExtBean {

    private static final long serialVersionUID = 1L;
    /** 玩家ID **/
    private int playerId;
    /**创建时间**/
    private Date createDate;
    /**家园名字**/
    private String homeName;
    /** 当前等级**/
    private int level;
    /** 当前星级 **/
    private int exp;
    /** 奢靡 **/
    private int sheerLuxury;
    /** 土地地图 **/
    private HomeMap homeMap;
    /** 拥有的杂物 **/
    private Map<Integer, Integer> bagMap;
    /** 收取杂物的时间 **/
    private Date sundriesDate;
    /**容量信息**/
    private Map<Integer,Integer> capacityMap;
    /**下次检查时间**/
    private Date nextCheckDate;
    /**刷新宝箱时间**/
    private Date refreshDate;
    /**今天已经刷新宝箱次数**/
    private int times0;
    /**今天已经刷新簪花宝箱次数**/
    private int times1;
    /**今天生产宝箱次数**/
    private int productTimes0;
    /**今天生产簪花宝箱次数**/
    private int productTimes1;
    /**生产刷新时间**/
    private Date refreshDate0;
    /** 最大护卫数量 **/
    private int maxServantCount = 2;
    /**护卫功效表**/
    private Integer servrantEffencyType;
    /** 护卫雇佣列表 **/
    private List<ServrantInfo> servrantInfoList = new ArrayList<ServrantInfo>();
    /**幸运度**/
    private int blessing;
    /**护卫刷新次数**/
    private int servrantRefreshCount;
    /**守护神**/
    private Map<String,Object> guardromonMap = new HashMap<>();
    /**家园受伤时间**/
    private int hurtLastTime;
    /**偷袭日志**/
    private List<HomeStealLog> stealLogs = new ArrayList<>();
    /**最后一次偷袭时间**/
    private int lastStealTime;
    /**偷袭次数**/
    private int stealTimes;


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
    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }
@Transient
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
@Transient
    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }
@Transient
    public int getSheerLuxury() {
        return sheerLuxury;
    }

    public void setSheerLuxury(int sheerLuxury) {
        this.sheerLuxury = sheerLuxury;
    }
@Transient
    public HomeMap getHomeMap() {
        return homeMap;
    }

    public void setHomeMap(HomeMap homeMap) {
        this.homeMap = homeMap;
    }
/**
 * createDate, homeMap and the Date fields have no initializer, so they stay null until set and
 * callers reading them on a new home get null.
 */
@Transient
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
/**
 * Builds the map on first use. The unlocked null check skips locking once the map exists. The
 * second check inside synchronized(this) stops two racing callers from each creating a map and
 * losing the other's entries. The new map is a ConcurrentHashMap with initial capacity 2, which
 * rejects null keys and values.
 */
@Transient
    public Map<Integer, Integer> getBagMap() {
        if(bagMap==null){
            synchronized (this){
                if(bagMap==null) {
                    bagMap = new ConcurrentHashMap<Integer, Integer>(2);
                }
            }
        }
        return bagMap;
    }

    /**
     * Passing null here makes the next getBagMap call create a new empty map; any other map is
     * returned as given, concurrent or not.
     */
    public void setBagMap(Map<Integer, Integer> bagMap) {
        this.bagMap = bagMap;
    }
@Transient
    public Date getSundriesDate() {
        return sundriesDate;
    }

    public void setSundriesDate(Date sundriesDate) {
        this.sundriesDate = sundriesDate;
    }
/**
 * Same lazy, double-checked creation as getBagMap, also locking on this, so the two maps share one
 * monitor.
 */
@Transient
    public Map<Integer, Integer> getCapacityMap() {
        if(capacityMap==null){
            synchronized (this){
                if(capacityMap==null) {
                    capacityMap = new ConcurrentHashMap<Integer, Integer>(2);
                }
            }
        }
        return capacityMap;
    }

    public void setCapacityMap(Map<Integer, Integer> capacityMap) {
        this.capacityMap = capacityMap;
    }
@Transient
    public Date getNextCheckDate() {
        return nextCheckDate;
    }

    public void setNextCheckDate(Date nextCheckDate) {
        this.nextCheckDate = nextCheckDate;
    }
@Transient
    public Date getRefreshDate() {
        return refreshDate;
    }

    public void setRefreshDate(Date refreshDate) {
        this.refreshDate = refreshDate;
    }
@Transient
    public int getTimes0() {
        return times0;
    }

    public void setTimes0(int times0) {
        this.times0 = times0;
    }
@Transient
    public int getTimes1() {
        return times1;
    }

    public void setTimes1(int times1) {
        this.times1 = times1;
    }
@Transient
    public int getProductTimes0() {
        return productTimes0;
    }

    public void setProductTimes0(int productTimes0) {
        this.productTimes0 = productTimes0;
    }
@Transient
    public int getProductTimes1() {
        return productTimes1;
    }

    public void setProductTimes1(int productTimes1) {
        this.productTimes1 = productTimes1;
    }
@Transient
    public Date getRefreshDate0() {
        return refreshDate0;
    }

    public void setRefreshDate0(Date refreshDate0) {
        this.refreshDate0 = refreshDate0;
    }
/**
 * Starts at 2, so a new home allows two servants before canEmployServant turns false.
 */
@Transient
    public int getMaxServantCount() {
        return maxServantCount;
    }

    public void setMaxServantCount(int maxServantCount) {
        this.maxServantCount = maxServantCount;
    }
/**
 * Boxed Integer with no initializer, so it is null until set; unboxing it into an int before then
 * throws NullPointerException.
 */
@Transient
    public Integer getServrantEffencyType() {
        return servrantEffencyType;
    }

    public void setServrantEffencyType(Integer servrantEffencyType) {
        this.servrantEffencyType = servrantEffencyType;
    }
@Transient
    public List<ServrantInfo> getServrantInfoList() {
        return servrantInfoList;
    }

    public void setServrantInfoList(List<ServrantInfo> servrantInfoList) {
        this.servrantInfoList = servrantInfoList;
    }
@Transient
    public int getBlessing() {
        return blessing;
    }

    public void setBlessing(int blessing) {
        this.blessing = blessing;
    }
@Transient
    public int getServrantRefreshCount() {
        return servrantRefreshCount;
    }

    public void setServrantRefreshCount(int servrantRefreshCount) {
        this.servrantRefreshCount = servrantRefreshCount;
    }
/**
 * Starts as an empty HashMap with string keys and values of any type.
 */
@Transient
    public Map<String, Object> getGuardromonMap() {
        return guardromonMap;
    }

    public void setGuardromonMap(Map<String, Object> guardromonMap) {
        this.guardromonMap = guardromonMap;
    }
@Transient
    public int getHurtLastTime() {
        return hurtLastTime;
    }

    public void setHurtLastTime(int hurtLastTime) {
        this.hurtLastTime = hurtLastTime;
    }
/**
 * Returns the live list, so entries added through it skip the fifty-entry trim done in
 * addStealLogs.
 */
@Transient
    public List<HomeStealLog> getStealLogs() {
        return stealLogs;
    }

    public void setStealLogs(List<HomeStealLog> stealLogs) {
        this.stealLogs = stealLogs;
    }
@Transient
    public int getLastStealTime() {
        return lastStealTime;
    }

    public void setLastStealTime(int lastStealTime) {
        this.lastStealTime = lastStealTime;
    }
@Transient
    public int getStealTimes() {
        return stealTimes;
    }
    public void setStealTimes(int stealTimes) {
        this.stealTimes = stealTimes;
    }
    /** 添加偷袭日志，超过50条时移除最早的一条 **/
    @JsonIgnore
    public void addStealLogs(HomeStealLog log){
        // New entries go to the end, so when the list is filled only this way it runs from oldest
        // at index 0 to newest.
        stealLogs.add(log);
        // One removal per add keeps the size at 50: with 50 entries an add makes 51, and removing
        // index 0 brings it back to 50. A list set with more than 50 entries shrinks by only one
        // per add, since each call trims at most one.
        if(stealLogs.size()>50){
            stealLogs.remove(0);
        }
    }
    /**
     * True while fewer servants are hired than maxServantCount allows: with the default of 2, a
     * list of 0 or 1 gives true and a list of 2 gives false.
     */
    @JsonIgnore
    public  boolean canEmployServant(){
       return servrantInfoList.size()<maxServantCount;
    }
}
