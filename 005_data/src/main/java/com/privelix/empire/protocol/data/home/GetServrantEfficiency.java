/*
 * Fieldless request for general efficiency; it passes only the bytes 26 and 44 to AbstractData.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取将领效率
 * 
 *
 */
public class GetServrantEfficiency extends AbstractData {
	
	public GetServrantEfficiency(int sessionId, int serialId) {
		super((byte) 26, (byte) 44, sessionId, serialId);
	}
	public GetServrantEfficiency() {
		super((byte) 26, (byte) 44);
	}

}
