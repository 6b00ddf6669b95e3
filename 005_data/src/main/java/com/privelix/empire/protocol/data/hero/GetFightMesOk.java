/*
 * Holds match text and a team id under the byte pair 120 and 90; fightMes is null until set, so
 * readers must handle missing text.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class GetFightMesOk extends AbstractData {

	private String fightMes;//比赛信息
	private int teamId;//战队id
	
	public GetFightMesOk(int sessionId, int command) {
		super((byte) 120, (byte) 90, sessionId, command);
	}

	public GetFightMesOk() {
		super((byte) 120, (byte) 90);
	}

	public String getFightMes() {
		return fightMes;
	}

	public void setFightMes(String fightMes) {
		this.fightMes = fightMes;
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}



}
