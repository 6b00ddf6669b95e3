/*
 * Fieldless message whose constructors give AbstractData the byte pair 0x78, 0x4D, two below the
 * 0x4F that Team8SelectStatus uses.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class Team16SelectStatus extends AbstractData {

    public Team16SelectStatus(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x4D, sessionId, serial);
    }


    public Team16SelectStatus() {
        super((byte) 0x78, (byte) 0x4D);
    }



}
