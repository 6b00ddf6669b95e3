/*
 * Returns the location and message setting codes as bytes under message pair (15, 59), the code
 * after GetSpaceSeting's (15, 58).
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取空间设定反馈--Manager(15, 59)
 * 
 */
public class GetSpaceSetingOk extends AbstractData {
	/**
	 * A byte here, while UpdatePlayerInfo and GetSpaceInfoOk keep the same setting as an int.
	 */
	private byte locSeting;// 0不开放 1只对好朋友开放 2一般范围2、开放 3 公开
	private byte msgSeting;// 0不接受所有人信息 1离线接受所有人信息 2在线接受所有人信息

	public GetSpaceSetingOk(int sessionId, int serial) {
		super((byte) 15, (byte) 59, sessionId, serial);
	}

	public GetSpaceSetingOk() {
		super((byte) 15, (byte) 59);
	}

	public byte getLocSeting() {
		return this.locSeting;
	}

	public void setLocSeting(byte locSeting) {
		this.locSeting = locSeting;
	}

	public byte getMsgSeting() {
		return this.msgSeting;
	}

	public void setMsgSeting(byte msgSeting) {
		this.msgSeting = msgSeting;
	}

}
