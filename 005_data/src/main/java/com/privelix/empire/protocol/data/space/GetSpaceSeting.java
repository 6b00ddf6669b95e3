/*
 * Carries no fields; sending it under message pair (15, 58) is the whole request, answered by
 * GetSpaceSetingOk at (15, 59).
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取空间设定通知--Manager(15, 58)
 * 
 */
public class GetSpaceSeting extends AbstractData {

	public GetSpaceSeting(int sessionId, int serial) {
		super((byte) 15, (byte) 58, sessionId, serial);
	}

	public GetSpaceSeting() {
		super((byte) 15, (byte) 58);
	}

}
