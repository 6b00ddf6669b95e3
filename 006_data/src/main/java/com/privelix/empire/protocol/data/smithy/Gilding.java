/*
 * Carries one int, playerItemId, which is 0 until set. Both constructors pass the byte pair 85 and
 * 17 to AbstractData, the longer one with datalen and version.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

public class Gilding extends AbstractData {
    private int playerItemId;

    public Gilding(int datalen, int version) {
        super((byte) 85, (byte) 17, datalen, version);
    }

    public Gilding() {
        super((byte) 85, (byte) 17);
    }

    public int getPlayerItemId() {
        return playerItemId;
    }

    public void setPlayerItemId(int playerItemId) {
        this.playerItemId = playerItemId;
    }
}
