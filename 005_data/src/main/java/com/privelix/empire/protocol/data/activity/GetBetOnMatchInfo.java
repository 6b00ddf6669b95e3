/*
 * Has no fields; both constructors only hand the fixed byte pair 107 and 101 to AbstractData.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 竞猜信息请求
 */
public class GetBetOnMatchInfo extends AbstractData{
	
	public GetBetOnMatchInfo(int sessionId, int serial) {
		super((byte) 107, (byte) 101, sessionId, serial);
	}
	
	public GetBetOnMatchInfo() {
		super((byte) 107, (byte) 101);
	}

}
