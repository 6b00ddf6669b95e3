package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 回应地图状态 状态编号@状态切换时间(unix时间戳，秒为单位)
 * 
 */
public class GetGreatEscapeStatusOk extends AbstractData {
	// 地图开启状态编号
	private byte status;
	// 状态切换时间(unix时间戳，秒为单位)
	private int changeTime;

	/**
	 * 回应地图状态
	 */
	public GetGreatEscapeStatusOk(int SessionId, int Serial) {
		// Type 60, subtype 41 answers the subtype 40 status request.
		super((byte) 60, (byte) 41, SessionId, Serial);
	}

	/**
	 * 回应地图状态
	 */
	public GetGreatEscapeStatusOk() {
		super((byte) 60, (byte) 41);
	}

	/**
	 * @return the status
	 */
	public byte getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(byte status) {
		this.status = status;
	}

	/**
	 * @return the changeTime
	 */
	public int getChangeTime() {
		// Unix time in seconds, held in an int, so it must fit in a signed 32-bit value.
		return changeTime;
	}

	/**
	 * @param changeTime
	 *            the changeTime to set
	 */
	public void setChangeTime(int changeTime) {
		this.changeTime = changeTime;
	}

}
