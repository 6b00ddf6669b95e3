/*
 * Request asking whether a new world boss exists, built with codes 89 and 25, with or without
 * session and sequence IDs.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询是否存在新世界BOSS
 */
public class CheckWarBoss extends AbstractData {

	public CheckWarBoss(int sessionId, int sequenceId) {
		super((byte) 89, (byte) 25, sessionId, sequenceId);
	}

	public CheckWarBoss() {
		super((byte) 89, (byte) 25);
	}
}
