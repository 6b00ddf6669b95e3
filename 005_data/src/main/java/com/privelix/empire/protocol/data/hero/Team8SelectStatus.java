/*
 * Fieldless message under the AbstractData byte pair 0x78, 0x4F; Team8SelectStatusOk uses the next
 * value, 0x50.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class Team8SelectStatus extends AbstractData {

    public Team8SelectStatus(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x4F, sessionId, serial);
    }


    public Team8SelectStatus() {
        super((byte) 0x78, (byte) 0x4F);
    }



}
