/*
 * Has no fields; both constructors give AbstractData the byte pair (96, 14).
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取免费抽奖时间
 * 
 */
public class GetFreeTime extends AbstractData {

	public GetFreeTime(int sessionId, int errorCode) {
		super((byte)96,(byte)14, sessionId, errorCode);
	}

	public GetFreeTime() {
		super((byte)96,(byte)14);
	}

}
