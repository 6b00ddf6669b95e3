/*
 * Message with codes 125 and 6 carrying a player id and an index, set independently.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class InstallMember extends AbstractData {

	//安装成员
	private int pid;//公会成员玩家id
	private int teamIndex;//车索引
	
	public InstallMember(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 6,
				reserved1, reserved2);
	}
	
	public InstallMember() {
		super((byte) 125,
				(byte) 6);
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
	 * No bounds check on the index; negative or out-of-range values are stored as given.
	 */
	public void setTeamIndex(int teamIndex) {
		this.teamIndex = teamIndex;
	}

}
