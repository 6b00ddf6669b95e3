/*
 * Carries one int, raidsTimes, with AbstractData built from 0x63, 0x27, one past
 * GetTodayRaidsTeamTimes's 0x26. The count is 0 until it is set.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class GetTodayRaidsTeamTimesOk extends AbstractData {

	public GetTodayRaidsTeamTimesOk(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x27,sessionId,serial);
	}

	public GetTodayRaidsTeamTimesOk() {
		super((byte) 0x63, (byte) 0x27);
	}

	private int raidsTimes;

	public int getRaidsTimes() {
		return raidsTimes;
	}

	public void setRaidsTimes(int raidsTimes) {
		this.raidsTimes = raidsTimes;
	}
	
	
}
