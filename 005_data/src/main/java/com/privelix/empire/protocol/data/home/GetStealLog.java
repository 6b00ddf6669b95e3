/*
 * Request with no payload fields; only the pair 26 and 55 given to AbstractData tells it apart.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求掠夺日志
 * 
 */
public class GetStealLog extends AbstractData {
	public GetStealLog(int packetId, int dataSn) {
		super((byte) 26, (byte) 55, packetId, dataSn);
	}

	public GetStealLog() {
		super((byte) 26, (byte) 55);
	}
}
