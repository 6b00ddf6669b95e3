/*
 * Has no fields; both constructors only hand the fixed byte pair 107 and 38 to AbstractData.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 钻石抽奖信息
 *
 */
public class GetDiamondLotteryInfo extends AbstractData{
	
	public GetDiamondLotteryInfo(int sessionId, int serial) {
		super((byte) 107, (byte) 38, sessionId, serial);
	}
	
	public GetDiamondLotteryInfo() {
		super((byte) 107, (byte) 38);
	}

}
