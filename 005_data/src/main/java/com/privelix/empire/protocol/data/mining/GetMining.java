/*
 * Carries no fields. The byte pair 100 and 1 alone identifies it, with optional session and
 * flowId.
 */
package com.privelix.empire.protocol.data.mining;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取挖矿数据
 */
public class GetMining extends AbstractData {

	public GetMining(int session, int flowId) {
		super((byte) 100, (byte) 1, session, flowId);

	}

	public GetMining() {
		super((byte) 100, (byte) 1);

	}

}
