/*
 * Request holding one int, flagNum, under byte codes 67 and 36. flagNum reads as 0 unless
 * setFlagNum is called first.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/** 
 * 领取开服基金
 */
public class ReceiveOpenFund extends AbstractData{

	// 领取标识
	private int flagNum;
	
	public ReceiveOpenFund(int sessionId, int serialNo) {
		super((byte) 67, (byte) 36, sessionId, serialNo);
	}

	public ReceiveOpenFund() {
		super((byte) 67, (byte) 36);
	}

	public int getFlagNum() {
		return flagNum;
	}

	public void setFlagNum(int flagNum) {
		this.flagNum = flagNum;
	}
	
}
