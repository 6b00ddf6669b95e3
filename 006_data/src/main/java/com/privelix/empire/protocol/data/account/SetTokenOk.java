/*
 * Account message with no fields of its own, given to AbstractData by the byte pair 10, 27.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

/**
 * 设置Token成功的消息
 */
public class SetTokenOk extends AbstractData{
    public SetTokenOk(int sessionId, int serial) {
        super((byte) 10, (byte) 27, sessionId, serial);
    }

    /**
     * Passes no sessionId or serial to the superclass.
     */
    public SetTokenOk() {
        super((byte) 10, (byte) 27);
    }

}
