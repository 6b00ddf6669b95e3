/*
 * Carries a room invitation under AbstractData pair (60, 105): room id, battle mode, a player
 * name, password, room channel and schedule. CrossInvite holds these same fields plus playerId and
 * assist. A value moved between the two classes must be copied field by field through the setters.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class BeInvite extends AbstractData {
	private int roomId;
	private int battleMode;
	private String playerName;
	/**
	 * Null and empty strings are both stored as given; no check tells them apart.
	 */
	private String passWord;
	private int roomChannel;
	private int schedule;

	public BeInvite(int sessionId, int serial) {
		super((byte) 60, (byte) 105, sessionId, serial);
	}

	public BeInvite() {
		super((byte) 60, (byte) 105);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getBattleMode() {
		return battleMode;
	}

	public void setBattleMode(int battleMode) {
		this.battleMode = battleMode;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}
}
