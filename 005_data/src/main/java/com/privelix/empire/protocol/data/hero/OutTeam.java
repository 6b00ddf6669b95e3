/*
 * Fieldless message whose constructors give AbstractData the byte pair 0x78, 0x0D; one of them
 * also passes a session id and serial.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description 车队出征
 **/
public class OutTeam extends AbstractData {

    public OutTeam(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x0D, sessionId, serial);
    }


    public OutTeam() {
        super((byte) 0x78, (byte) 0x0D);
    }

}
