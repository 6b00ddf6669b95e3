/*
 * Message in which a player reports the outcome of a post fight, built with codes 89 and 13. It
 * carries who fought, who won and who lost, how the player's attributes changed, and which minion
 * was fought.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 战下，玩家通知服务器战斗结果
 */
public class FightHoldOver extends AbstractData {

    /**
     * The player, winner and loser IDs are byte arrays rather than ints like bossSubId, so their
     * layout is set by the code that fills and reads them.
     */
    private byte[] playerId;// 玩家ID
    private byte[] winnerId;// 胜利者ID
    private byte[] loserId; //输家id
    private int[] playerProperty;// 战斗下来，玩家属性的变化，参照PropertyEnum
    private int bossSubId; // 小boss的id

    public FightHoldOver(int sessionId, int sequenceId) {
        super((byte) 89, (byte) 13, sessionId,
                sequenceId);
    }

    public FightHoldOver() {
        super((byte) 89, (byte) 13);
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

    public int getBossSubId() {
        return bossSubId;
    }

    public void setBossSubId(int bossSubId) {
        this.bossSubId = bossSubId;
    }

}
