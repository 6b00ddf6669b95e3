/*
 * Request carrying one flag that is false until setState runs, so an unset message asks for the
 * false case; both constructors pass AbstractData the byte pair 24 and 32.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class SetApplerState extends AbstractData {
    private boolean	state;					//true表示收徒，false表示不收徒

    public SetApplerState(int session, int serial) {
        super((byte) 24, (byte) 32, session, serial);
    }

    public SetApplerState() {
        super((byte) 24, (byte) 32);
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
