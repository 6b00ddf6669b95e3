/*
 * Reports one team id under the byte pair 120 and 33; the id carries no note here and reads 0
 * until set.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class ChangeTeamOk extends AbstractData {

	private int teamId;
	
	public ChangeTeamOk(int sessionId, int command){
		super((byte) 120, (byte) 33,sessionId,command);
	}

	public ChangeTeamOk() {
		super((byte) 120, (byte) 33);
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

}
