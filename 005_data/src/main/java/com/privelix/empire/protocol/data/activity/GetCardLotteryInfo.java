/*
 * Has no fields; both constructors only hand the fixed byte pair 107 and 44 to AbstractData.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 收集卡活动信息
 *
 */
public class GetCardLotteryInfo extends AbstractData{
	
	public GetCardLotteryInfo(int sessionId, int serial) {
		super((byte) 107, (byte) 44, sessionId, serial);
	}
	
	public GetCardLotteryInfo() {
		super((byte) 107, (byte) 44);
	}

}
