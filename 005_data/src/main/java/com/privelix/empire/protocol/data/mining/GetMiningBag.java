/*
 * Carries no fields. The byte pair 100 and 10 alone identifies it, with optional session and
 * flowId.
 */
package com.privelix.empire.protocol.data.mining;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得挖矿镐背包信息
 */
public class GetMiningBag extends AbstractData {

	public GetMiningBag(int session, int flowId) {
		super((byte) 100, (byte) 10, session, flowId);

	}

	public GetMiningBag() {
		super((byte) 100, (byte) 10);

	}

}
