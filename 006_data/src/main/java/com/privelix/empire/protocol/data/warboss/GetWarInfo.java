/*
 * Requests the overall war overview as message code 1 in module 89. It has no fields of its own,
 * and its reply class uses code 2.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 战争BOSS-请求战争详情
 * 
 */
public class GetWarInfo extends AbstractData {

	public GetWarInfo(int packLen, int respCode) {
		super((byte) 89, (byte) 1, packLen, respCode);
	}

	public GetWarInfo() {
		super((byte) 89, (byte) 1);
	}

}
