/*
 * Message with no fields of its own, given to AbstractData by bytes 18, 30, next after DoFast's
 * 29.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class DoFastOk extends AbstractData {

	public DoFastOk(int sessionId, int serial) {
        super((byte) 18, (byte) 30, sessionId, serial);
    }

    public DoFastOk() {
        super((byte) 18, (byte) 30);
    }
}
