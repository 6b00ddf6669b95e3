/*
 * Request to enter a race fight over a minion's post, built with codes 89 and 11, naming the
 * minion, the player and an update time. Each value is set through its setter; unset IDs read as 0
 * and the time as null.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 进入竞速战(抢墩）
 */
public class FightHold extends AbstractData {

    private int bossSubId; // BOSS小怪的ID
    private int playerId; // 玩家ID
    private String updateTime; // 更新时间

    public FightHold(int sessionId, int sequenceId) {
        super((byte) 89, (byte) 11, sessionId,
                sequenceId);
    }

    public FightHold() {
        super((byte) 89, (byte) 11);
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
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
