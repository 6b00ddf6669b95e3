/*
 * Payload-free reply; the pair 26 and 38 passed to AbstractData is all that tells it apart.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 响应加速生产
 * 
 */
public class SpeedUpProductOk extends AbstractData {
	
	public SpeedUpProductOk(int packetId, int dataSn) {
		super((byte) 26, (byte) 38, packetId, dataSn);
	}

	public SpeedUpProductOk() {
		super((byte) 26, (byte) 38);
	}
}
