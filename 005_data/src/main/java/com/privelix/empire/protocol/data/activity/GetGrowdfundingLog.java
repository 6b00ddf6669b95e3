/*
 * No fields of its own; each constructor sends the fixed pair 0x6b, 0x34 to AbstractData, one
 * adding sessionId and serial.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x34
 * 功能描述:获取全民基金参与列表
 * 	
 */
public class GetGrowdfundingLog extends AbstractData{

	public GetGrowdfundingLog(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x34, sessionId, serial);
	}

	public GetGrowdfundingLog() {
		super((byte) 0x6b, (byte) 0x34);
	}
}
