/*
 * Message with no fields of its own; its only content is the byte pair 67 and 40.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/** 
 * 获取许愿池信息
 */
public class GetWishPoolInfo extends AbstractData{

	public GetWishPoolInfo(int sessionId, int serialNo) {
		super((byte) 67, (byte) 40, sessionId, serialNo);
	}

	public GetWishPoolInfo() {
		super((byte) 67, (byte) 40);
	}

}
