/*
 * Payload-free reply identified only by the numbers 26 and 36 handed to AbstractData.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 响应生产
 * 
 */
public class StartProductOk extends AbstractData {
	
	public StartProductOk(int packetId, int dataSn) {
		super((byte) 26, (byte) 36, packetId, dataSn);
	}

	public StartProductOk() {
		super((byte) 26, (byte) 36);
	}
}
