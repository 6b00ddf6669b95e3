/*
 * A request built with the byte pair 63 and 18. It reports a points id, an hp value, a consumed
 * time and an array of player stats, all stored as given.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * <p>
 * Description: 过关失败
 * </p>
 */
public class FailPoints extends AbstractData {
    private int pointsId;
    private int hp;
    private int consumeTime;
    // 角色属性：攻击，防御，生命，暴击，命中
    private int[] playerProperty;

    public FailPoints(int sessionId, int requestId) {
        super((byte) 63, (byte) 18, sessionId, requestId);
    }

    public FailPoints() {
        super((byte) 63, (byte) 18);
    }

    public int getPointsId() {
        return pointsId;
    }

    public void setPointsId(int pointsId) {
        this.pointsId = pointsId;
    }

    public int getHp() {
        return hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public int getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(int consumeTime) {
        this.consumeTime = consumeTime;
    }

    /**
     * The setter keeps the array reference and checks no length. Supplying five entries, one per
     * listed stat, is left to the sender, and a reader indexing 0 to 4 on a shorter array throws.
     */
    public int[] getPlayerProperty() {
        return playerProperty;
    }

    public void setPlayerProperty(int[] playerProperty) {
        this.playerProperty = playerProperty;
    }
}
