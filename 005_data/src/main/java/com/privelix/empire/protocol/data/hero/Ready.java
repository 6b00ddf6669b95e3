/*
 * Fieldless message whose constructors give AbstractData the byte pair 0x78, 0x3B; one of them
 * also passes a session id and serial.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description 准备
 **/
public class Ready extends AbstractData {

    public Ready(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x3B, sessionId, serial);
    }


    public Ready() {
        super((byte) 0x78, (byte) 0x3B);
    }
}
