package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class CreateRoom extends AbstractData {
	private int bossMapId;
	private int passWord;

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

	public int getPassWord() {
		return passWord;
	}

	public void setPassWord(int passWord) {
		this.passWord = passWord;
	}
}
