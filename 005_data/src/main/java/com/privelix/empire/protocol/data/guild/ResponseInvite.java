/*
 * Message with codes 32 and 95 carrying an int id and a boolean choice.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class ResponseInvite extends AbstractData {

	//回复邀请成员
	private int guildId;
	/**
	 * Defaults to false, so an instance on which setAccept is never called reports false.
	 */
	private boolean accept;
	
	
	public ResponseInvite(int reserved1, int reserved2) {
		super((byte) 32,
				(byte) 95,
				reserved1, reserved2);
	}
	
	public ResponseInvite() {
		super((byte) 32,
				(byte) 95);
	}

	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	public boolean isAccept() {
		return accept;
	}

	public void setAccept(boolean accept) {
		this.accept = accept;
	}

	
}
