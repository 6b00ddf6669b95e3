/*
 * Card message holding two ints, a response code and a cd time, both 0 until set, built with the
 * fixed values 123 and 0x0F.
 */
package com.privelix.empire.protocol.data.card;

import com.privelix.protocol.data.AbstractData;

/**
 * 加速成功
 */
public class SpeedUpOk extends AbstractData {

	public SpeedUpOk(int sessionId, int serialNo) {
		super((byte) 123, (byte)0x0F, sessionId, serialNo);
	}

	public SpeedUpOk() {
		super((byte) 123, (byte)0x0F);
	}
	
	/** 响应码 */
	private int code;
	
	/** cd时间 */
	private int cdTime;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCdTime() {
		return cdTime;
	}

	public void setCdTime(int cdTime) {
		this.cdTime = cdTime;
	}
}
