/*
 * Plain holder for a boss map's level, current boss HP, and update and check timestamps. isSameDay
 * compares updateTime with the current date and is marked JsonIgnore, so Jackson does not treat it
 * as a property.
 */
package com.privelix.empire.world.teamworldboss;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.empire.world.common.util.DateUtil;

import java.util.Date;

/**
 * 组队世界boss地图信息
 *
 */
public class TeamWorldBossInfo {
    /**
     * boss地图
     */
    private int mapId;
    /**
     * 等级
     */
    private int level = 1;

    /**
     * boss当前血量
     */
    private long bossNowHp;
    /**
     * 更新时间
     */
    private long updateTime;
    /**
     * 检测时间
     */
    private long checkTime;

    public int getMapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        // Zero or negative levels, such as setLevel(-2), are stored as 1, the same as the field's
        // default.
        if (level <= 0) {
            level = 1;
        }
        this.level = level;
    }

    public long getBossNowHp() {
        return bossNowHp;
    }

    public void setBossNowHp(long bossNowHp) {
        this.bossNowHp = bossNowHp;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    @JsonIgnore
    public boolean isSameDay() {
        return DateUtil.isSameDayNew(new Date(), new Date(updateTime));
    }
}
