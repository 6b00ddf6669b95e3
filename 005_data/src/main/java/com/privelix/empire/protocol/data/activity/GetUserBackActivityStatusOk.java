/*
 * Response with one byte status. It is made either by valueOf on the no-argument constructor or by
 * the session-aware constructor plus setStatus. status is 0 until one of them assigns it.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x70 返回“流失找回”活动状态
 * 
 */
public class GetUserBackActivityStatusOk extends AbstractData {
	private byte status;
	
	public GetUserBackActivityStatusOk(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x70, sessionId, serial);
	}

	public GetUserBackActivityStatusOk() {
		super((byte) 0x6b, (byte) 0x70);
	}

	public static GetUserBackActivityStatusOk valueOf(byte status){
		GetUserBackActivityStatusOk vo = new GetUserBackActivityStatusOk();
		vo.status = status;
		return vo;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

}
