/*
 * Names the player to remove from a team by id, under the byte pair 120 and 15.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class KickTeam extends AbstractData {

	/**开除队员*/
	
	private int pid;
	
	public KickTeam(int sessionId, int command){
		super((byte) 120, (byte) 15,sessionId,command);
	}

	public KickTeam() {
		super((byte) 120, (byte) 15);
	}

	/**
	 * pid reads 0 until setPid is called.
	 */
	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

}
