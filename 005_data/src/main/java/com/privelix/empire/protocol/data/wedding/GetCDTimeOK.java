/*
 * Reply listing cooldowns for one wedding venue. It echoes the venue id and holds cooldown kinds
 * and remaining times in two separate arrays.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取CD时间
 *
 */
public class GetCDTimeOK extends AbstractData{
	/**
	 * One byte per cooldown kind. Any pairing with leaveTime by index is set by the code that
	 * fills both arrays.
	 */
	private byte[] cdType;
	
	private int[] leaveTime;
	/**
	 * 婚场配置的Id
	 */
	private int weddingHallId;

	public GetCDTimeOK(int sid, int tail){
		super((byte) 84, (byte) 55, sid ,tail);
	}
	
	public GetCDTimeOK(){
		super((byte) 84, (byte) 55);
	}

	public int getWeddingHallId() {
		return weddingHallId;
	}

	public void setWeddingHallId(int weddingHallId) {
		this.weddingHallId = weddingHallId;
	}

	public byte[] getCdType() {
		return cdType;
	}

	public void setCdType(byte[] cdType) {
		this.cdType = cdType;
	}

	public int[] getLeaveTime() {
		return leaveTime;
	}

	public void setLeaveTime(int[] leaveTime) {
		this.leaveTime = leaveTime;
	}
	
	
}
