/*
 * Fieldless message whose constructors give AbstractData the byte pair 0x78, 0x37; one of them
 * also passes a session id and serial.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class ReviewRedDot extends AbstractData {

    public ReviewRedDot(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x37, sessionId, serial);
    }


    public ReviewRedDot() {
        super((byte) 0x78, (byte) 0x37);
    }
}
