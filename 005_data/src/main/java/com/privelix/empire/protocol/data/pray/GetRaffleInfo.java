/*
 * Empty client request, coded 118/26, to fetch turntable data; it adds no fields beyond the header
 * codes and optional session values.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取转盘数据
 */
public class GetRaffleInfo extends AbstractData {
	

	public GetRaffleInfo() {
		super((byte) 118, (byte) 26);
	}

	public GetRaffleInfo(byte sessionId, byte serial) {
		super((byte) 118, (byte) 26, sessionId, serial);
	}

}
