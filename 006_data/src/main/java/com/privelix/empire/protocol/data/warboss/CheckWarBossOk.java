/*
 * Reply built with codes 89 and 26, one above the CheckWarBoss request's 25, carrying a single
 * flag for whether a new world boss exists; the flag reads false until setIsNewWarBoss sets it.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 反馈是否存在新世界BOSS
 */
public class CheckWarBossOk extends AbstractData {

	private boolean isNewWarBoss;

	public CheckWarBossOk(int sessionId, int sequenceId) {
		super((byte) 89, (byte) 26, sessionId, sequenceId);
	}

	public CheckWarBossOk() {
		super((byte) 89, (byte) 26);
	}

	public boolean getIsNewWarBoss() {
		return isNewWarBoss;
	}

	public void setIsNewWarBoss(boolean isNewWarBoss) {
		this.isNewWarBoss = isNewWarBoss;
	}

}
