/*
 * Has no fields; both constructors only hand the fixed byte pair 107 and 1 to AbstractData.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 活动列表请求
 */
public class GetActivityListInfo extends AbstractData{
	
	public GetActivityListInfo(int sessionId, int serial) {
		super((byte) 107, (byte) 1, sessionId, serial);
	}
	
	public GetActivityListInfo() {
		super((byte) 107, (byte) 1);
	}

}
