/*
 * Message holding one team id, built with the byte pair 120 and 19; the id reads 0 until setTeamId
 * is called.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class Agree extends AbstractData {

    private int teamId;//战队id

    public Agree(int sessionId, int command){
        super((byte) 120, (byte) 19,sessionId,command);
    }

    public Agree() {
        super((byte) 120, (byte) 19);
    }

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

}
