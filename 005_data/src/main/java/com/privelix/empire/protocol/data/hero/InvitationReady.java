/*
 * Names one player by id under the byte pair 120 and 53; InvitationReadyOk, built with 54, holds a
 * name instead of an id.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class InvitationReady extends AbstractData {

	
	private int playerId;
	
	public InvitationReady(int sessionId, int command){
		super((byte) 120, (byte) 53,sessionId,command);
	}


	public InvitationReady() {
		super((byte) 120, (byte) 53);
	}


	public int getPlayerId() {
		return playerId;
	}


	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

}
