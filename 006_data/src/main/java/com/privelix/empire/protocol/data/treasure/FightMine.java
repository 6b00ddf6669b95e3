/*
 * Holds a player id, an update-time string and a points id under code pair 87/11, with no logic
 * beyond storing and returning them.
 */
package com.privelix.empire.protocol.data.treasure;

import com.privelix.protocol.data.AbstractData;

public class FightMine extends AbstractData {

    /**
     * An int here, while FightMineOver carries its player ids as byte arrays.
     */
    private int playerId;
    /**
     * Null until set, and stored exactly as given.
     */
    private String updateTime;
    private int pointsId;

    public FightMine(int sequenceId , int messageSerial){
        super((byte) 87 , (byte) 11, sequenceId, messageSerial);
    }
    public FightMine(){
        super((byte) 87 , (byte) 11);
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

    public int getPointsId() {
        return pointsId;
    }

    public void setPointsId(int pointsId) {
        this.pointsId = pointsId;
    }
}
