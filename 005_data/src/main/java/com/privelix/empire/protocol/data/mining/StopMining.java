/*
 * Carries no fields. The byte pair 100 and 6 alone identifies it, with optional session and
 * flowId.
 */
package com.privelix.empire.protocol.data.mining;

import com.privelix.protocol.data.AbstractData;

/**
 * 暂停挖矿
 */
public class StopMining extends AbstractData {

	public StopMining(int session, int flowId) {
		super((byte) 100, (byte) 6, session, flowId);

	}

	public StopMining() {
		super((byte) 100, (byte) 6);

	}

}
