/*
 * Reports a flower gift's outcome as one int under message pair (15, 24), paired with GiveFlowers
 * at (15, 23); no result value is defined in this class.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 送花结果反馈(Manager, 15, 24) ( 交友协议 )
 * 
 * 
 */
public class GiveFlowersResult extends AbstractData {
    private int result;

    public GiveFlowersResult(int sessionId, int serial) {
        super((byte) 15, (byte) 24, sessionId, serial);
    }

    public GiveFlowersResult() {
        super((byte) 15, (byte) 24);
    }

    public int getResult() {
        return this.result;
    }

    public void setResult(int result) {
        this.result = result;
    }

}
