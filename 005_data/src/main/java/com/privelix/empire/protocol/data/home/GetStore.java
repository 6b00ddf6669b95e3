/*
 * Payload-free request, distinguished only by the numbers 26 and 3 passed to AbstractData.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取商城信息
 * 
 */
public class GetStore extends AbstractData {
	
	public GetStore(int packetId, int dataSn) {
		super((byte) 26, (byte) 3, packetId, dataSn);
	}

	public GetStore() {
		super((byte) 26, (byte) 3);
	}	
}
