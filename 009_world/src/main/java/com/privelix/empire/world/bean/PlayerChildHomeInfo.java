/*
 * Holds one player's child-home state: nanny hiring, luxury points, baby products, owned child
 * fashions, string-keyed fashion attribute values, the house, per-parent devotion and a sequence
 * flag. Only the player id maps to a column. The fashionMap field is exposed to Jackson through
 * @JsonProperty even though it has no getter. A child's head, face and body display items are
 * resolved by matching the child's stored player-item ids against owned fashions, falling back to
 * service defaults by sex. Nanny timing combines a start time and a duration, and self-hire status
 * is a two-bit mask indexed by sex. Throughout, sex 0 selects the father or first slot and any
 * other value selects the mother or second slot.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.wedding.BabyProduct;
import com.privelix.empire.world.wedding.ChildFashion;
import com.privelix.empire.world.wedding.HouseMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家子女之家信息
 *
 */
@Entity
@Table(name = "game_player_child_home")
@BeanInfo(loadtype = 1)
public class PlayerChildHomeInfo extends BaseExtBean {


    /**
     * 串行版本UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 玩家 Id
     */
    private int playerId;
    /**
     * 标识
     */
    private int flag;

    /**
     * 雇佣保姆状态
     */
    private int nannyStatus;

    /**
     * 自己雇佣保姆
     */
    private int selfNannyStatus;

    /**
     * 雇佣保姆开始时间
     */
    private long nannyStartTime;

    /**
     * 雇佣保姆持续时间
     */
    private long nannyLastTime;

    /**
     * 奢华点
     */
    private int sheerLuxury;

    /**
     * 宝宝物品列表
     */
    private List<BabyProduct> babyProducts = new ArrayList<BabyProduct>();

    /**
     * 拥有的时装列表
     */
    private List<ChildFashion> fashions = new ArrayList<ChildFashion>();

    /**
     * 装备属性值Map  <类型，值>  （类型 库房时装表有字段标记）
     */
    @JsonProperty
    private ConcurrentHashMap<String, Object> fashionMap = new ConcurrentHashMap<String, Object>();

    /**
     * 房屋
     */
    private HouseMap houseMap;

    /**
     * 父亲 贡献
     */
    private int fatherDevote;

    /**
     * 母亲贡献
     */
    private int motherDevote;

    /**
     * 重置时装
     */
    private int resetFashion;


    /**
     * player_id is the only persisted column, and it is marked as the player cache key.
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
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }


    @Transient
    public int getNannyStatus() {
        return nannyStatus;
    }

    public void setNannyStatus(int nannyStatus) {
        this.nannyStatus = nannyStatus;
    }

    @Transient
    public long getNannyStartTime() {
        return nannyStartTime;
    }

    public void setNannyStartTime(long nannyStartTime) {
        this.nannyStartTime = nannyStartTime;
    }

    @Transient
    public long getNannyLastTime() {
        return nannyLastTime;
    }

    public void setNannyLastTime(long nannyLastTime) {
        this.nannyLastTime = nannyLastTime;
    }

    @Transient
    public int getSheerLuxury() {
        return sheerLuxury;
    }

    public void setSheerLuxury(int sheerLuxury) {
        this.sheerLuxury = sheerLuxury;
    }


    /**
     * Goes through setSheerLuxury, so a negative addVal lowers the points. There is no bounds
     * check, and int overflow wraps, as in 10 + (-3) = 7.
     */
    @Transient
    public void addSheerLuxury(int addVal) {
        setSheerLuxury(sheerLuxury + addVal);
    }

    @Transient
    public List<BabyProduct> getBabyProducts() {
        return babyProducts;
    }

    public void setBabyProducts(List<BabyProduct> babyProducts) {
        this.babyProducts = babyProducts;
    }

    @Transient
    public List<ChildFashion> getFashions() {
        return fashions;
    }

    public void setFashions(List<ChildFashion> fashions) {
        this.fashions = fashions;
    }

    @Transient
    public int getSelfNannyStatus() {
        return selfNannyStatus;
    }

    public void setSelfNannyStatus(int selfNannyStatus) {
        this.selfNannyStatus = selfNannyStatus;
    }

    @Transient
    public int getResetFashion() {
        return resetFashion;
    }

    public void setResetFashion(int resetFashion) {
        this.resetFashion = resetFashion;
    }

    @JsonIgnore
    @Transient
    public long getLeaveNannyTime() {
        long leaveTime = getNannyStartTime() + getNannyLastTime() - System.currentTimeMillis();
        return Math.max(leaveTime, 0);
    }

    /**
     * A start time of 0 means no nanny, so the result is always false. Otherwise the window
     * excludes the start and includes the end. With start 1000 and duration 500, time 1000 gives
     * false, 1500 gives true and 1501 gives false.
     */
    @Transient
    public boolean isInNannyTime(long time) {
        return getNannyStartTime() != 0 && time > getNannyStartTime() && getNannyStartTime() + getNannyLastTime() >= time;
    }

    /**
     * A linear scan that returns the first product whose itemId matches, or null when none does or
     * the list is empty.
     */
    @Transient
    public BabyProduct getBabyProductByItemId(int itemId) {
        for (BabyProduct babyProduct : getBabyProducts()) {
            if (babyProduct.getItemId() == itemId) {
                return babyProduct;
            }
        }
        return null;
    }

    /**
     * Matches on the player-item id, which may differ from the item's type id. It returns the
     * first match or null.
     */
    @Transient
    public ChildFashion getChildFashionByPlayerItemId(int playerItemId) {
        for (ChildFashion fashion : getFashions()) {
            if (fashion.getPlayerItemId() == playerItemId) {
                return fashion;
            }
        }
        return null;
    }

    /**
     * Compares the playerId argument with each fashion's owner, not with this object's own
     * playerId field. It returns the first fashion with that owner and item id, or null.
     */
    @Transient
    public ChildFashion getChildFashionByItemId(int playerId, int itemId) {
        for (ChildFashion fashion : getFashions()) {
            if (fashion.getOwnerId() == playerId && fashion.getItemId() == itemId) {
                return fashion;
            }
        }
        return null;
    }

    /**
     * Keys are the decimal string of the byte, so type 3 reads key "3". The stored value is parsed
     * through toString, which accepts both an Integer and a numeric String. A non-numeric value
     * throws NumberFormatException. A missing key gives 0.
     */
    @JsonIgnore
    @Transient
    public int getFashionProperty(byte type) {
        if (fashionMap.get(String.valueOf(type)) != null) {
            return Integer.parseInt(fashionMap.get(String.valueOf(type)).toString());
        } else {
            return 0;
        }
    }

    @Transient
    public int getFatherDevote() {
        return fatherDevote;
    }

    public void setFatherDevote(int fatherDevote) {
        this.fatherDevote = fatherDevote;
    }

    @Transient
    public int getMotherDevote() {
        return motherDevote;
    }

    public void setMotherDevote(int motherDevote) {
        this.motherDevote = motherDevote;
    }

    /**
     * A sex of 0 returns the father's devotion, and any other value, such as 1 or 2, returns the
     * mother's.
     */
    @JsonIgnore
    @Transient
    public int getDevote(byte sex) {
        return sex == 0 ? fatherDevote : motherDevote;
    }

    /**
     * Uses the same sex rule as getDevote. The addition is neither synchronized nor range-checked,
     * so a negative value lowers the total.
     */
    @Transient
    public void addDevote(byte sex, int value) {
        if (sex == 0) {
            fatherDevote += value;
        } else {
            motherDevote += value;
        }
    }

    /**
     * Stores an Integer under the byte's string form, which getFashionProperty later parses back.
     */
    public void setFashionProperty(byte type, int value) {
        fashionMap.put(String.valueOf(type), value);
    }

    /**
     * Removing the key makes getFashionProperty return 0 for that type.
     */
    public void clearFashionProperty(byte type) {
        fashionMap.remove(String.valueOf(type));
    }

    @Transient
    public HouseMap getHouseMap() {
        return houseMap;
    }

    public void setHouseMap(HouseMap houseMap) {
        this.houseMap = houseMap;
    }


    /**
     * Finds the owned fashion whose player-item id equals the child's headId and returns that
     * fashion's item id. If nothing matches, the default head id for the child's sex comes from
     * the operation-param service.
     */
    @Transient
    public int getChildHeadId(PlayerChildInfo childInfo) {
        for (ChildFashion fashion : getFashions()) {
            if (childInfo.getHeadId() == fashion.getPlayerItemId()) {
                return fashion.getItemId();
            }
        }
        return ServiceManager.getManager().getOperationParamService().getDefaultChildHeadId(childInfo.getSex());
    }

    /**
     * Works like getChildHeadId, but matches on the child's faceId and falls back to the default
     * face id for the child's sex.
     */
    @Transient
    public int getChildFaceId(PlayerChildInfo childInfo) {
        for (ChildFashion fashion : getFashions()) {
            if (childInfo.getFaceId() == fashion.getPlayerItemId()) {
                return fashion.getItemId();
            }
        }
        return ServiceManager.getManager().getOperationParamService().getDefaultChildFaceId(childInfo.getSex());
    }

    /**
     * Works like getChildHeadId, but matches on the child's bodyId and falls back to the default
     * body id for the child's sex.
     */
    @Transient
    public int getChildBodyId(PlayerChildInfo childInfo) {
        for (ChildFashion fashion : getFashions()) {
            if (childInfo.getBodyId() == fashion.getPlayerItemId()) {
                return fashion.getItemId();
            }
        }
        return ServiceManager.getManager().getOperationParamService().getDefaultChildBodyId(childInfo.getSex());
    }

    /**
     * Increments under this object's lock and returns the new value, so concurrent callers get
     * distinct numbers. Starting from 0, the first call returns 1.
     */
    public synchronized int incrFlag() {
        return ++flag;
    }

    /**
     * Sets bit 1 for sex 0 and bit 2 for any other sex, and leaves the other bit unchanged. From
     * 0, hiring with sex 0 gives 1, and then hiring with sex 1 gives 3.
     */
    @Transient
    public void selfHireNanny(byte sex) {
        if (sex == 0) {
            selfNannyStatus |= 1;
        } else {
            selfNannyStatus |= 2;
        }
    }

    /**
     * Masks to the other parent's bit, which clears this parent's bit and any higher bits. From 3,
     * removing sex 0 gives 3 & 2 = 2, and removing sex 1 gives 3 & 1 = 1.
     */
    @Transient
    public void selfRemoveNanny(byte sex) {
        if (sex == 0) {
            selfNannyStatus &= 2;
        } else {
            selfNannyStatus &= 1;
        }
    }

    /**
     * Returns the masked bit rather than a boolean: 0 or 1 for sex 0, and 0 or 2 otherwise.
     * Callers should test for a nonzero result instead of comparing with 1.
     */
    @Transient
    public int getSelfNannyStatus(byte sex) {
        if (sex == 0) {
            return selfNannyStatus & 1;
        } else {
            return selfNannyStatus & 2;
        }
    }
}
