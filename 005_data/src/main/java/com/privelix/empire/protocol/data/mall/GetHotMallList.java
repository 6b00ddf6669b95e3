/*
 * Request with no fields, built with 61 and 27; the constructors forward only the fixed bytes and,
 * when given, session and batch ids.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 热卖表
 * 
 *
 */
public class GetHotMallList extends AbstractData {
	

	public GetHotMallList(int sessionId, int batchId) {
		super((byte) 61, (byte) 27, sessionId, batchId);
	}

	public GetHotMallList() {
		super((byte) 61, (byte) 27);
	}
}
