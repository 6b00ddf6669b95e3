/*
 * An empty request under message pair (15, 7); the class fixes only that pair and, through the
 * first constructor, the session id and serial.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取访客列表 --Manager(15, 7)
 * 
 */
public class GetVisitorsList extends AbstractData {

	public GetVisitorsList(int sessionId, int serial) {
		super((byte) 15, (byte) 7, sessionId, serial);
	}

	public GetVisitorsList() {
		super((byte) 15, (byte) 7);
	}
}
