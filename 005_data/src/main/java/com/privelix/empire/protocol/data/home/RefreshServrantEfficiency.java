/*
 * Request with no fields of its own; only the numbers 26 and 46 given to AbstractData identify it.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求刷新仆人效率
 * 
 */
public class RefreshServrantEfficiency extends AbstractData {
	public RefreshServrantEfficiency(int packetId, int dataSn) {
		super((byte) 26, (byte) 46, packetId, dataSn);
	}

	public RefreshServrantEfficiency() {
		super((byte) 26, (byte) 46);
	}
}
