/*
 * Pairs a team id with a match number under the byte pair 120 and 89; GetFightMesOk, built with
 * 90, holds a team id beside match text.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class GetFightMes extends AbstractData {

    private int teamId;//战队id
    /**
     * Match index; it reads 0 if never set, the same as an explicit 0.
     */
    private int schedule;//比赛场次

    public GetFightMes(int sessionId, int command) {
        super((byte) 120, (byte) 89, sessionId, command);
    }

    public GetFightMes() {
        super((byte) 120, (byte) 89);
    }

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}


}
