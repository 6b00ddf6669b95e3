/*
 * Fieldless message whose constructors give AbstractData the byte pair 0x78, 0x1E; one of them
 * also passes a session id and serial.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class SignHeroStrongOk extends AbstractData {

    public SignHeroStrongOk(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x1E, sessionId, serial);
    }


    public SignHeroStrongOk() {
        super((byte) 0x78, (byte) 0x1E);
    }

}
