/*
 * Request message for the player's current VIP status, built with codes 52 and 3, with or without
 * session and sequence IDs.
 */
package com.privelix.empire.protocol.data.vip;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求玩家当前VIP的状态数据
 */
public class GetVipStatusData extends AbstractData {

	public GetVipStatusData(int sessionId, int sequenceId) {
		super((byte) 52, (byte) 3, sessionId, sequenceId);
	}

	public GetVipStatusData() {
		super((byte) 52, (byte) 3);
	}
}
