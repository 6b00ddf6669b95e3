/*
 * Account message with no fields of its own, given to AbstractData by the byte pair 10, 29.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

/**
 * 表示从后台到前台
 */
public class FromBackGround extends AbstractData{
    public FromBackGround(int sessionId, int serial) {
        super((byte) 10, (byte) 29, sessionId, serial);
    }

    /**
     * Passes no sessionId or serial to the superclass.
     */
    public FromBackGround() {
        super((byte) 10, (byte) 29);
    }
}
