/*
 * Request that carries one VIP level under byte codes 67 and 9. vipLevel reads as 0 until
 * setVipLevel is called.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/** 
 * VIP玩家列表请求
 */
public class GetVipPlayerList extends AbstractData{

	// vip等级
	private int vipLevel;
	
	public GetVipPlayerList(int sessionId, int serialNo) {
		super((byte) 67, (byte) 9, sessionId, serialNo);
	}

	public GetVipPlayerList() {
		super((byte) 67, (byte) 9);
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}
	
}
