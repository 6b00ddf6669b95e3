/*
 * Request to start a guild boss fight under code 0x5625, carrying the boss id, a start mode and a
 * start time as text. None of the fields is set by a constructor, so each one keeps its default
 * until its setter is called.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 开始公会boss(0x5625):开始公会boss<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class BeginConsortiaBoss extends AbstractData {

    private int consortiaBossId;// 公会BOSSID
    /**
     * No range check is made: the accessor docs list 0 and 1, but any int is stored and returned
     * as given.
     */
    private int beginType;
    /**
     * Kept as a plain string and never parsed here; it stays null until setUpdateTime is called.
     */
    private String updateTime;// 开始挑战时间
    public BeginConsortiaBoss(int mid, int sid) {
        super((byte) 0x56, (byte) 0x25, mid, sid);
    }

    public BeginConsortiaBoss() {
        super((byte) 0x56, (byte) 0x25);
    }

    /**
     * 公会BOSSID
     */
    public int getConsortiaBossId() {
        return consortiaBossId;
    }

    /**
     * 公会BOSSID
     *
     * @param consortiaBossId
     */
    public void setConsortiaBossId(int consortiaBossId) {
        this.consortiaBossId = consortiaBossId;
    }

    /**
     * 0：正常挑战Boss 1：下次可领取奖励再挑战Boss
     */
    public int getBeginType() {
        return beginType;
    }

    /**
     * 0：正常挑战Boss 1：下次可领取奖励再挑战Boss
     *
     * @param beginType
     */
    public void setBeginType(int beginType) {
        this.beginType = beginType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
