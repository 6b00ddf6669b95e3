/*
 * Request message with no payload fields: its only content is the byte pair 21 and 106 that both
 * constructors pass to AbstractData.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|106 刷新三国点将录商店(0x6A,106)
 */
public class RefreshTrioRankMatchShop extends AbstractData {

    public RefreshTrioRankMatchShop(int sessionID, int serial) {
        super((byte)21, (byte)106, sessionID, serial);
    }

    public RefreshTrioRankMatchShop() {
        super((byte)21, (byte)106);
    }

}
