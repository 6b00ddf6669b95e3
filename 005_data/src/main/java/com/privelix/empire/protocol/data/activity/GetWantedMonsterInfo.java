/*
 * Request with no payload; each constructor supplies the fixed pair 0x6b, 0x1c, one together with
 * sessionId and serial.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x1c
 * 功能描述:获取消灭xxx活动信息
 */
public class GetWantedMonsterInfo extends AbstractData {

	public GetWantedMonsterInfo(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x1c, sessionId, serial);
	}

	public GetWantedMonsterInfo() {
		super((byte) 0x6b, (byte) 0x1c);
	}
}
