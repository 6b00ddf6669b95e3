/*
 * Asks to add one player, named by playerId, as a friend under message pair (15, 19); the class
 * holds only that id and the pair.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 好友添加--(Manager, 15, 19) ( 交友协议 )
 * 
 * 
 */
public class JoinPlayer extends AbstractData {
    private int playerId;

    public JoinPlayer(int sessionId, int serial) {
        super((byte) 15, (byte) 19, sessionId, serial);
    }

    public JoinPlayer() {
        super((byte) 15, (byte) 19);
    }

    public int getPlayerId() {
        return this.playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

}
