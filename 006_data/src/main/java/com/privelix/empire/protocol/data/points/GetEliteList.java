/*
 * Has no fields; its constructors only pass the byte pair 63 and 27 to AbstractData.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * 精英副本列表
 */
public class GetEliteList extends AbstractData {
	
    public GetEliteList(int sessionId, int timestamp) {
        super((byte) 63, (byte) 27, sessionId, timestamp);
    }

    public GetEliteList() {
        super((byte) 63, (byte) 27);
    }
}
