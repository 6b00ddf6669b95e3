/*
 * Message holding three ints: server id, player id and searchPlayerId. valueOf sets all three in
 * one call, and both constructors give AbstractData the byte pair 15 and 32, the header's 0x20.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 跨服查询玩家
 * 15(0x0f 20)
 */
public class CrossSearchPlayer extends AbstractData {
    private int serverId;
    private int playerId;
    private int searchPlayerId;

    /**
     * Uses the no-argument constructor, so the result carries no id or timer, and assigns the
     * fields directly rather than through the setters. The arguments go in the order serverId,
     * playerId, searchPlayerId.
     */
    public static CrossSearchPlayer valueOf(int serverId, int playerId,int searchPlayerId){
        CrossSearchPlayer searchPlayer = new CrossSearchPlayer();
        searchPlayer.serverId = serverId;
        searchPlayer.playerId = playerId;
        searchPlayer.searchPlayerId = searchPlayerId;
        return  searchPlayer;
    }


    public CrossSearchPlayer(int id,int timer){
        super((byte) 15, (byte) 32, id, timer);
    }
    public CrossSearchPlayer(){
        super((byte) 15, (byte) 32);
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public int getSearchPlayerId() {
        return searchPlayerId;
    }

    public void setSearchPlayerId(int searchPlayerId) {
        this.searchPlayerId = searchPlayerId;
    }
}
