/*
 * Plain data holder pairing a visitor's player id with an int access time, with no logic,
 * annotations or checks on either value.
 */
package com.privelix.empire.world.bean;

public class SpaceVisitors {
    private int playerId;
    private int accessTime;

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public int getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(int accessTime) {
        this.accessTime = accessTime;
    }
}
