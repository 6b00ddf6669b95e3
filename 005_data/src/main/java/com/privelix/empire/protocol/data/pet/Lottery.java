/*
 * Holds one lotteryType byte under the byte pair (96, 3). An unset lotteryType reads as 0, and the
 * setter accepts any byte value.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**宠物抽奖**/
public class Lottery extends AbstractData {
	/**抽奖类型 0：初级抽奖 1：高级抽奖**/
	private byte lotteryType;
	
	public Lottery(int sessionId, int errorCode) {
		super((byte)96,(byte)3, sessionId, errorCode);
	}

	public Lottery() {
		super((byte)96,(byte)3);
	}

	public byte getLotteryType() {
		return lotteryType;
	}

	public void setLotteryType(byte lotteryType) {
		this.lotteryType = lotteryType;
	}
	
	
}
