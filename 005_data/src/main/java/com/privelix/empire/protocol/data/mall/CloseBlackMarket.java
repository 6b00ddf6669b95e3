/*
 * Request with no fields; it passes only the byte pair 61 and 25, plus session and batch ids when
 * given, to AbstractData.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 关闭黑市
 * 
 *
 */
public class CloseBlackMarket extends AbstractData {
	

	public CloseBlackMarket(int sessionId, int batchId) {
		super((byte) 61, (byte) 25, sessionId, batchId);
	}

	public CloseBlackMarket() {
		super((byte) 61, (byte) 25);
	}
}
