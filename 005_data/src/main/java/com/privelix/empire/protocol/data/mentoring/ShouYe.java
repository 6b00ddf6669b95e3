/*
 * Request with no fields; both constructors pass AbstractData the byte pair 24 and 28.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class ShouYe extends AbstractData {

    public ShouYe(int session, int serial) {
        super((byte) 24, (byte) 28, session, serial);
    }

    public ShouYe() {
        super((byte) 24, (byte) 28);
    }

}
