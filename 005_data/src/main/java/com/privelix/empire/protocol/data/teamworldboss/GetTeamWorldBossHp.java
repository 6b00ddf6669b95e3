/*
 * Holds no fields of its own. Its only content is the fixed byte pair 98 and 22, which both
 * constructors pass to the base class.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求boss当前血量
 * 
 * 
 */
public class GetTeamWorldBossHp extends AbstractData {

	public GetTeamWorldBossHp(int sessionId, int serial) {
		super((byte) 98, (byte) 22, sessionId, serial);
	}

	public GetTeamWorldBossHp() {
		super((byte) 98, (byte) 22);
	}
}
