/*
 * Holds one player's purchase records: a date that anchors the daily limits, per-type counts for
 * the current day, running totals, counts for limited-quantity purchases, two per-day
 * diamond-spend counters and newcomer-offer purchases keyed by item id. Only the player id is
 * mapped to a column. The rest are @Transient properties. The maps start empty and are returned
 * live, so callers update counts in place. The two public constants give the purchase types for
 * gold and vigor, for use as keys into the record maps.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.JsonDateDeserialize;
import com.privelix.empire.world.common.util.JsonDateSerializer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家的购买记录数据
 */
@Entity
@Table(name = "game_player_buyrecord")
@BeanInfo(loadtype = 1)
public class PlayerBuyRecord extends BaseExtBean {

    /**
     * 串行版本UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * gameBuyItem沿用的常量项
     */

    //购买金币
    public static final int LIMITE_GOLD_1 = 1;
    //购买体力
    public static final int LIMITE_VIGOR_2 = 2;

    /**
     * 玩家ID
     */
    private int playerId;

    //购买限制的日期存放
    private Date curDate;
    //每日购买的次数 货币类型 对应 该类型已经购买的次数
    private Map<Integer, Integer> dayRecord = new HashMap<Integer, Integer>();
    //累计购买记录
    private Map<Integer, Integer> totalRecord = new HashMap<Integer, Integer>();
    //有限购物的购买记录
    private Map<Integer, Integer> limitedRecord = new HashMap<Integer, Integer>();

    //当日购买体力的次数
    private int buyVigorCostDiamondCurDay;
    //当日转盘单抽的次数
    private int plutusCatCostDiamondCurDay;
    //新手特惠消费记录<itemId, num>
    private Map<Integer, Integer> newHandRecord = new HashMap<>();


    /**
     * player_id is the only persisted column, and it is marked as the player cache key.
     */
    @Basic
    @Column(name = "player_id")
    @CacheKey(playerid = true)
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    /**
     * Jackson writes this date through JsonDateSerializer rather than its default Date format.
     */
    @Transient
    @JsonSerialize(using = JsonDateSerializer.class)
    public Date getCurDate() {
        return curDate;
    }

    /**
     * JsonDateDeserialize reads the date back, so it should match the format JsonDateSerializer
     * writes.
     */
    @JsonDeserialize(using = JsonDateDeserialize.class)
    public void setCurDate(Date curDate) {
        this.curDate = curDate;
    }

    /**
     * Maps a currency or purchase type, such as LIMITE_GOLD_1 or LIMITE_VIGOR_2, to the number of
     * purchases made on curDate. A missing key means no purchase that day.
     */
    @Transient
    public Map<Integer, Integer> getDayRecord() {
        return dayRecord;
    }

    public void setDayRecord(Map<Integer, Integer> dayRecord) {
        this.dayRecord = dayRecord;
    }

    /**
     * Counts per type that are not tied to curDate, so they are kept separate from dayRecord.
     */
    @Transient
    public Map<Integer, Integer> getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(Map<Integer, Integer> totalRecord) {
        this.totalRecord = totalRecord;
    }

    /**
     * Purchase counts for limited-quantity goods, keyed by integer and returned as the live
     * HashMap.
     */
    @Transient
    public Map<Integer, Integer> getLimitedRecord() {
        return limitedRecord;
    }

    public void setLimitedRecord(Map<Integer, Integer> limitedRecord) {
        this.limitedRecord = limitedRecord;
    }

    /**
     * A per-day counter held apart from the maps. It does not reset itself; it starts at 0 and
     * changes only through its setter.
     */
    @Transient
    public int getBuyVigorCostDiamondCurDay() {
        return buyVigorCostDiamondCurDay;
    }

    public void setBuyVigorCostDiamondCurDay(int buyVigorCostDiamondCurDay) {
        this.buyVigorCostDiamondCurDay = buyVigorCostDiamondCurDay;
    }

    /**
     * The daily count of single spins on the turntable, kept apart from dayRecord in its own
     * field.
     */
    @Transient
    public int getPlutusCatCostDiamondCurDay() {
        return plutusCatCostDiamondCurDay;
    }

    public void setPlutusCatCostDiamondCurDay(int plutusCatCostDiamondCurDay) {
        this.plutusCatCostDiamondCurDay = plutusCatCostDiamondCurDay;
    }

    /**
     * Records newcomer-offer purchases as item id to quantity. The map starts empty and is
     * returned live.
     */
    @Transient
    public Map<Integer, Integer> getNewHandRecord() {
        return newHandRecord;
    }

    public void setNewHandRecord(Map<Integer, Integer> newHandRecord) {
        this.newHandRecord = newHandRecord;
    }
}
