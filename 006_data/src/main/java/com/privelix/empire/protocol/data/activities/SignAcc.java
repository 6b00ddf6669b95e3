/*
 * Request carrying one int serial number for an accumulated sign-in reward, under codes 67 and 28.
 * It defaults to 0.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/** 
 * 累计签到奖励领取
 */
public class SignAcc extends AbstractData{

	// 累积签到序列号
	private int serialNum;
	
	public SignAcc(int sessionId, int serialNo) {
		super((byte) 67, (byte) 28, sessionId, serialNo);
	}

	public SignAcc() {
		super((byte) 67, (byte) 28);
	}

	public int getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(int serialNum) {
		this.serialNum = serialNum;
	}
	
}
