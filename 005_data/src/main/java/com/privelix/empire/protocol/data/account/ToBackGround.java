/*
 * Account message with no fields of its own, given to AbstractData by 10, 28, one below
 * FromBackGround's second byte.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

/**
 * 表示从前台到后台
 */
public class ToBackGround  extends AbstractData{
    public ToBackGround(int sessionId, int serial) {
        super((byte) 10, (byte) 28, sessionId, serial);
    }

    /**
     * Passes no sessionId or serial to the superclass.
     */
    public ToBackGround() {
        super((byte) 10, (byte) 28);
    }
}
