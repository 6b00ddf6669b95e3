/*
 * Reply to the daily sign-in status request, carrying one boolean that defaults to false when
 * setStatus is never called.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/*
 * 
 * 功能：查询当日签到状态
 */
public class GetSignAwardStatusOk extends AbstractData {
	private boolean status;
	
	public GetSignAwardStatusOk(int reqId, int protocolVersion) {
		super((byte) 67, (byte) 12, reqId, protocolVersion);
	}

	public GetSignAwardStatusOk() {
		super((byte) 67, (byte) 12);
	}

	public boolean getStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
	
}
