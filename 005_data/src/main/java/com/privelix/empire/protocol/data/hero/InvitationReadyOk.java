/*
 * Holds a single name string under the byte pair 120 and 54; the name is null until setName runs.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class InvitationReadyOk extends AbstractData {

	
	private String name;
	
	public InvitationReadyOk(int sessionId, int command){
		super((byte) 120, (byte) 54,sessionId,command);
	}


	public InvitationReadyOk() {
		super((byte) 120, (byte) 54);
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}

}
