/*
 * Reply with no fields, built with 61 and 26, one above the close request; it carries nothing
 * beyond what AbstractData holds.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 关闭黑市回复
 * 
 *
 */
public class CloseBlackMarketOk extends AbstractData {
	

	public CloseBlackMarketOk(int sessionId, int batchId) {
		super((byte) 61, (byte) 26, sessionId, batchId);
	}

	public CloseBlackMarketOk() {
		super((byte) 61, (byte) 26);
	}
}
