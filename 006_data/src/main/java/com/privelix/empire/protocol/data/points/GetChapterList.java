/*
 * Has no fields; its constructors only give AbstractData the byte pair 63 and 1, with or without a
 * session id and timestamp.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * 常规副本列表
 */
public class GetChapterList extends AbstractData {
	
    public GetChapterList(int sessionId, int timestamp) {
        super((byte) 63, (byte) 1, sessionId, timestamp);
    }

    public GetChapterList() {
        super((byte) 63, (byte) 1);
    }
}
