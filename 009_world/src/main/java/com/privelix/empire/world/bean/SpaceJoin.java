/*
 * Plain data holder, not a JPA entity, pairing a player id with an int join time and a getFift
 * flag; it has no logic or checks.
 */
package com.privelix.empire.world.bean;

public class SpaceJoin {
    private int playerId;
    private int joinTime;
    /**
     * Read through isGetFift, the boolean getter form.
     */
    private boolean getFift;

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public int getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(int joinTime) {
        this.joinTime = joinTime;
    }

    /**
     * @return the getFift
     */
    public boolean isGetFift() {
        return getFift;
    }

    /**
     * @param getFift
     *            the getFift to set
     */
    public void setGetFift(boolean getFift) {
        this.getFift = getFift;
    }
}
