/*
 * Message carrying one boss map id, given to AbstractData by bytes 18, 29; DoFastOk shares 18 with
 * second byte 30.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class DoFast extends AbstractData {

	/** Boss地图ID */
	private int bossmapId;
	
	public DoFast(int sessionId, int serial) {
        super((byte) 18, (byte) 29, sessionId, serial);
    }

    /**
     * Passes no sessionId or serial, and bossmapId stays 0 until setBossmapId is called.
     */
    public DoFast() {
        super((byte) 18, (byte) 29);
    }
    
    public int getBossmapId() {
		return bossmapId;
	}
	
    public void setBossmapId(int bossmapId) {
		this.bossmapId = bossmapId;
	}
}
