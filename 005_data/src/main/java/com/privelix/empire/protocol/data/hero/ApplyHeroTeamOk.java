/*
 * Carries one penalty duration under the byte pair 120 and 6, set and read through plain
 * accessors.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class ApplyHeroTeamOk extends AbstractData {
	/**
	 * Counted in seconds according to the field note; it reads 0 when never set.
	 */
	private int punishTime;//惩罚时间（秒数）
	
	public ApplyHeroTeamOk(int sessionId, int command){
		super((byte) 120, (byte) 6,sessionId,command);
	}

	public ApplyHeroTeamOk() {
		super((byte) 120, (byte) 6);
	}

	public int getPunishTime() {
		return punishTime;
	}

	public void setPunishTime(int punishTime) {
		this.punishTime = punishTime;
	}


}
