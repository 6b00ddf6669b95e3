/*
 * Holds the data for code pair 87/13: three byte-array id fields, an int array of player
 * properties, a points id and a potion-use count. Setters keep the given arrays by reference and
 * getters return them as stored.
 */
package com.privelix.empire.protocol.data.treasure;

import com.privelix.protocol.data.AbstractData;

public class FightMineOver extends AbstractData {

    /**
     * These are byte arrays, unlike FightMine's int playerId. Their encoding is not defined in
     * this class, and each is null until set.
     */
    private byte[] playerId;
    private byte[] winnerId;
    private byte[] loserId;
    /**
     * No fixed length is enforced, and the meaning of each index is not set in this class.
     */
    private int[] playerProperty;
    private int pointsId;
    private int useGiantPotionCount;

    public FightMineOver(int sequenceId , int messageSerial){
        super((byte) 87 , (byte) 13, sequenceId, messageSerial);
    }
    public FightMineOver(){
        super((byte) 87 , (byte) 13);
    }

    public byte[] getWinnerId() {
        return winnerId;
    }

    public void setWinnerId(byte[] winnerId) {
        this.winnerId = winnerId;
    }

    public byte[] getPlayerId() {
        return playerId;
    }

    public void setPlayerId(byte[] playerId) {
        this.playerId = playerId;
    }

    public byte[] getLoserId() {
        return loserId;
    }

    public void setLoserId(byte[] loserId) {
        this.loserId = loserId;
    }

    public int[] getPlayerProperty() {
        return playerProperty;
    }

    public void setPlayerProperty(int[] playerProperty) {
        this.playerProperty = playerProperty;
    }

    public int getPointsId() {
        return pointsId;
    }

    public void setPointsId(int pointsId) {
        this.pointsId = pointsId;
    }

    public int getUseGiantPotionCount() {
        return useGiantPotionCount;
    }

    public void setUseGiantPotionCount(int useGiantPotionCount) {
        this.useGiantPotionCount = useGiantPotionCount;
    }
}
