/*
 * Carries no fields. The byte pair 100 and 3 alone identifies it, with optional session and
 * flowId.
 */
package com.privelix.empire.protocol.data.mining;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取挖矿日志
 */
public class MiningLog extends AbstractData {

	public MiningLog(int session, int flowId) {
		super((byte) 100, (byte) 3, session, flowId);

	}

	public MiningLog() {
		super((byte) 100, (byte) 3);

	}

}
