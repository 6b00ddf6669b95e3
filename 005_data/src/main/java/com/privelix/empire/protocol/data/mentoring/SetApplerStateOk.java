/*
 * Reply holding one flag, read through isState and false by default; both constructors pass
 * AbstractData the byte pair 24 and 33.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class SetApplerStateOk extends AbstractData {
    private boolean	state;

    public SetApplerStateOk(int session, int serial) {
        super((byte) 24, (byte) 33, session, serial);
    }

    public SetApplerStateOk() {
        super((byte) 24, (byte) 33);
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
