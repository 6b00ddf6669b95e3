/*
 * Message with codes 125 and 7, the code after InstallMember's 6, carrying the same two int fields
 * as that class.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class OutMember extends AbstractData {

	//取出成员
	private int pid;//人id
	private int teamIndex;//车索引
	
	public OutMember(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 7,
				reserved1, reserved2);
	}
	
	public OutMember() {
		super((byte) 125,
				(byte) 7);
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getTeamIndex() {
		return teamIndex;
	}

	/**
	 * Stored as given, with no bounds check on the index.
	 */
	public void setTeamIndex(int teamIndex) {
		this.teamIndex = teamIndex;
	}
	
}
