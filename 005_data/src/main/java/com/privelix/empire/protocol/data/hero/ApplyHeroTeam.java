/*
 * Carries a single team id under the byte pair 120 and 5; if setTeamId is never called, the id
 * defaults to 0.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class ApplyHeroTeam extends AbstractData {

	private int teamId;//战队id 
	
	public ApplyHeroTeam(int sessionId, int command){
		super((byte) 120, (byte) 5,sessionId,command);
	}

	public ApplyHeroTeam() {
		super((byte) 120, (byte) 5);
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

}
