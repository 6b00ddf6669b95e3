/*
 * Request to start a fight with a boss's minion, built with codes 89 and 7, carrying the minion's
 * ID and a last-update time string. The no-argument constructor leaves the ID at 0 and the time
 * null until the setters fill them.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 开始BOSS小怪的战斗请求
 */
public class BeginWarBossSub extends AbstractData {
    private int bossSubId;        // 小BOSSID
    private String updateTime;    // 最后更新时间
    
    public BeginWarBossSub(int sessionId, int sequenceId) {
        super((byte) 89, (byte) 7, sessionId, sequenceId);
    }
    
    public BeginWarBossSub() {
        super((byte) 89, (byte) 7);
    }
    
    public String getUpdateTime() {
        return updateTime;
    }
    
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    
    public int getBossSubId() {
        return bossSubId;
    }
    
    public void setBossSubId(int bossSubId) {
        this.bossSubId = bossSubId;
    }
    
}
