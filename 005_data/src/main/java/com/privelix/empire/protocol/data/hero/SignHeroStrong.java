/*
 * Fieldless message whose constructors give AbstractData the byte pair 0x78, 0x1D, one below the
 * 0x1E that SignHeroStrongOk uses.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class SignHeroStrong  extends AbstractData {

    public SignHeroStrong(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x1D, sessionId, serial);
    }


    public SignHeroStrong() {
        super((byte) 0x78, (byte) 0x1D);
    }

}
