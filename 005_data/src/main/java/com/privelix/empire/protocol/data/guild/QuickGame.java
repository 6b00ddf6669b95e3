/*
 * Fieldless message; both constructors give AbstractData the bytes 0x20 and 0x34, with or without
 * session data.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 快速开始游戏
 */
public class QuickGame extends AbstractData {

    public QuickGame(int sessionId, int serial) {
        super((byte) 0x20, (byte) 0x34, sessionId, serial);
    }

    public QuickGame() {
        super((byte) 0x20, (byte) 0x34);
    }
    
}
