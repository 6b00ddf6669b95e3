/*
 * Has no fields; both constructors only hand the fixed byte pair 107 and 40 to AbstractData.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 钻石抽奖
 *
 */
public class DiamondLottery extends AbstractData{
	
	public DiamondLottery(int sessionId, int serial) {
		super((byte) 107, (byte) 40, sessionId, serial);
	}
	
	public DiamondLottery() {
		super((byte) 107, (byte) 40);
	}

}
