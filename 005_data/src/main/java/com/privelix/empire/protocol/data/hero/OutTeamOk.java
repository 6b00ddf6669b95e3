/*
 * Fieldless message whose constructors give AbstractData the byte pair 0x78, 0x0E, one above
 * OutTeam's second byte; one constructor also passes a session id and serial.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description 车队出征
 **/
public class OutTeamOk extends AbstractData {

    public OutTeamOk(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x0E, sessionId, serial);
    }


    public OutTeamOk() {
        super((byte) 0x78, (byte) 0x0E);
    }

}
