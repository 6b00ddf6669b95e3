/*
 * Message with no fields of its own, under the pair 28 and 1. GetFootmarkOk uses the next pair, 28
 * and 2.
 */
package com.privelix.empire.protocol.data.footmark;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取总印记列表
 */
public class GetFootmark extends AbstractData{

	public GetFootmark(int sessionId, int serial) {
		super((byte) 28, (byte) 1, sessionId, serial);
	}
	
	public GetFootmark() {
		super((byte) 28, (byte) 1);
	}
}
