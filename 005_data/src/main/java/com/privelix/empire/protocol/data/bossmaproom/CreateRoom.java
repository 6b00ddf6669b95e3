/*
 * Holds an int map id and a password string for an AbstractData message coded 18 and 5. The string
 * is kept exactly as set and is null until setPassWord runs.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class CreateRoom extends AbstractData {
	private int bossMapId;
	private String passWord;

	public CreateRoom(int sessionId, int serial) {
		super((byte) 18, (byte) 5, sessionId, serial);
	}

	public CreateRoom() {
		super((byte) 18, (byte) 5);
	}

	public int getBossMapId() {
		return bossMapId;
	}

	public void setBossMapId(int bossMapId) {
		this.bossMapId = bossMapId;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
}
