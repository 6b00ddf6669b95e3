/*
 * Fieldless request for map changes; it passes only the bytes 26 and 19 to AbstractData.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取地图更新
 * 
 *
 */
public class GetMapUpdate extends AbstractData {
	
	public GetMapUpdate(int sessionId, int serialId) {
		super((byte) 26, (byte) 19, sessionId, serialId);
	}
	public GetMapUpdate() {
		super((byte) 26, (byte) 19);
	}

}
