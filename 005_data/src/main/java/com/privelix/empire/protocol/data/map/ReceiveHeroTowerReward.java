/*
 * Request carrying one floor number, set by the sender and read by the receiver; both constructors
 * pass AbstractData the byte pair 99 and 51.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * [客 -> 服]领取当前层奖励
 */
public class ReceiveHeroTowerReward extends AbstractData {
    /**
     * Starts at 0 and is not range-checked here.
     */
    private int floor;

    public ReceiveHeroTowerReward(int session, int serial) {
        super((byte) 99, (byte) 51, session, serial);
    }

    public ReceiveHeroTowerReward() {
        super((byte) 99, (byte) 51);
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }
}
