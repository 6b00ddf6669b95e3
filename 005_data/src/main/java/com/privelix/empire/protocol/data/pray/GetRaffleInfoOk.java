/*
 * Holds a reply carrying raffle info, built on AbstractData with the fixed byte pair 0x76, 0x1B.
 * Callers fill its mark array and three int counters through the setters. Until they are set, the
 * array is null and each counter is 0.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取许愿信息答复命令数据对象
 */
public class GetRaffleInfoOk extends AbstractData {
	private int[] raffleMark;
	private int status;
	private int raffleNum;
	private int raffleReset;
	
	public GetRaffleInfoOk() {
		super((byte) 0x76, (byte) 0x1B);
	}

	public GetRaffleInfoOk(byte sessionId, byte serial) {
		super((byte) 0x76, (byte) 0x1B, sessionId, serial);
	}

	public int[] getRaffleMark() {
		return raffleMark;
	}

	public void setRaffleMark(int[] raffleMark) {
		this.raffleMark = raffleMark;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getRaffleNum() {
		return raffleNum;
	}

	public void setRaffleNum(int raffleNum) {
		this.raffleNum = raffleNum;
	}

	public int getRaffleReset() {
		return raffleReset;
	}

	public void setRaffleReset(int raffleReset) {
		this.raffleReset = raffleReset;
	}
	
}
