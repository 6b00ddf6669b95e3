/*
 * Under the byte pair (96, 15), it pairs a byte array lotteryType with an int array leaveTime.
 * Each setter stores its array as given, and nothing here ties the two lengths together.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取免费抽奖时间OK
 * 
 */
public class GetFreeTimeOK extends AbstractData {
	
	private byte[] lotteryType;
	private int[] leaveTime;

	public GetFreeTimeOK(int sessionId, int errorCode) {
		super((byte) 96, (byte) 15, sessionId, errorCode);
	}
	
	public GetFreeTimeOK() {
		super((byte) 96, (byte) 15);
	}

	public byte[] getLotteryType() {
		return lotteryType;
	}

	public void setLotteryType(byte[] lotteryType) {
		this.lotteryType = lotteryType;
	}

	public int[] getLeaveTime() {
		return leaveTime;
	}

	public void setLeaveTime(int[] leaveTime) {
		this.leaveTime = leaveTime;
	}
	
}
