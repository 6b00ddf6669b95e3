package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
  * 每日特价,获取信息
 * 
 *
 */
public class GetSpecialOffer extends AbstractData {
	

	/**
	 * Empty request on subtype 29, answered on 30.
	 */
	public GetSpecialOffer(int sessionId, int batchId) {
		super((byte) 61, (byte) 29, sessionId, batchId);
	}

	public GetSpecialOffer() {
		super((byte) 61, (byte) 29);
	}
}
