/*
 * Holds the numeric state of one footmark entry: its id, its upgrade and advancement levels, the
 * date and luck value for each, combat power, a day counter and an open string-keyed map for extra
 * values. The map works as a small typed store: setProperty writes under the decimal text of a
 * byte type, getProperty reads it back as an int, and clearProperty removes it, so all three must
 * use the same byte for one value. The three dates pass through the project's own Jackson date
 * serializer and deserializer. extMap reaches Jackson through its annotated field rather than
 * through a getter.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.privelix.empire.world.common.util.JsonDateDeserialize;
import com.privelix.empire.world.common.util.JsonDateSerializer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * 战马数值信息
 */

public class PlayerFootmark {
    /**
     * 战马id
     **/
    private int footmarkId;
    /**
     * 战马升级等级
     **/
    private int upgradeLevel;
    /**
     * 战马进阶等级
     **/
    private int advancedLevel;
    /**
     * 创建日期
     **/
    private Date createDate;

    /**
     * 进阶时间
     */
    private Date advancedDate = new Date();

    /**
     * 升级时间
     */
    private Date upgradeDate = new Date();

    /**
     * 预留修改字段
     **/
    @JsonProperty
    private Map<String, Object> extMap = new HashMap<String, Object>();
    /**
     * 战斗力
     */
    private int fighting;
    /**
     * 升级坐骑当前幸运值
     */
    private int upgradeBlessingValue;
    /**
     * 进阶坐骑当前幸运值
     */
    private int advancedBlessingValue;
    /**
     * 限时坐骑已存在时间
     **/
    private int limitDay;

    public int getFootmarkId() {
        return footmarkId;
    }

    public void setFootmarkId(int footmarkId) {
        this.footmarkId = footmarkId;
    }

    public int getUpgradeLevel() {
        return upgradeLevel;
    }

    public void setUpgradeLevel(int upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }

    public int getAdvancedLevel() {
        return advancedLevel;
    }

    public void setAdvancedLevel(int advancedLevel) {
        this.advancedLevel = advancedLevel;
    }

    /**
     * createDate has no initializer and stays null until set, whereas advancedDate and upgradeDate
     * default to the moment the object is built.
     */
    @JsonSerialize(using = JsonDateSerializer.class)
    public Date getCreateDate() {
        return createDate;
    }

    @JsonDeserialize(using = JsonDateDeserialize.class)
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }


    /**
     * The key is String.valueOf(type), so type 5 looks up "5" and type -3 looks up "-3". The
     * stored value goes through toString before parseInt because entries that arrive from JSON or
     * from setProperty(Map) may not be Integer objects. Text that is not an integer throws
     * NumberFormatException, and a missing or null entry gives 0.
     */
    @JsonIgnore
    public int getProperty(byte type) {
        if (extMap.get(String.valueOf(type)) != null) {
            return Integer.parseInt(extMap.get(String.valueOf(type)).toString());
        } else {
            return 0;
        }
    }

    public void setProperty(byte type, int value) {
        extMap.put(String.valueOf(type), value);
    }

    /**
     * Merges every entry of map into extMap, overwriting equal keys and keeping the rest; keys
     * must be decimal byte strings for getProperty to find them.
     */
    public void setProperty(Map<String, Object> map) {
        extMap.putAll(map);
    }

    /**
     * Renders extMap through json-lib; it is marked JsonIgnore so Jackson does not emit it as a
     * second copy of the map.
     */
    @JsonIgnore
    public String getPropertyJson() {
        return JSONObject.fromObject(extMap).toString();
    }

    public void clearProperty(byte type) {
        extMap.remove(String.valueOf(type));
    }

    public int getFighting() {
        return fighting;
    }

    @JsonSerialize(using = JsonDateSerializer.class)
    public Date getAdvancedDate() {
        return advancedDate;
    }

    @JsonDeserialize(using = JsonDateDeserialize.class)
    public void setAdvancedDate(Date advancedDate) {
        this.advancedDate = advancedDate;
    }

    public void setFighting(int fighting) {
        this.fighting = fighting;
    }

    public int getUpgradeBlessingValue() {
        return upgradeBlessingValue;
    }

    public void setUpgradeBlessingValue(int upgradeBlessingValue) {
        this.upgradeBlessingValue = upgradeBlessingValue;
    }

    @JsonSerialize(using = JsonDateSerializer.class)
    public Date getUpgradeDate() {
        return upgradeDate;
    }

    @JsonDeserialize(using = JsonDateDeserialize.class)
    public void setUpgradeDate(Date upgradeDate) {
        this.upgradeDate = upgradeDate;
    }

    public int getAdvancedBlessingValue() {
        return advancedBlessingValue;
    }

    public void setAdvancedBlessingValue(int advancedBlessingValue) {
        this.advancedBlessingValue = advancedBlessingValue;
    }

    public int getLimitDay() {
        return limitDay;
    }

    public void setLimitDay(int limitDay) {
        this.limitDay = limitDay;
    }
}
