/*
 * Carries an invitation plus the player id it concerns under AbstractData pair (60, 113). Its
 * fields are those of BeInvite plus playerId and assist. BeInvite's room id, battle mode, name,
 * password, channel and schedule therefore match these one to one, though each must be copied
 * through the setters.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CrossInvite extends AbstractData {
	private int playerId;
	private int roomChannel;
	private int roomId;
	private String playerName;
	private int battleMode;
	private String passWord;
	/**
	 * assist is a plain int with no range check; it reads 0 until set.
	 */
	private int assist;
	private int schedule;

	public CrossInvite(int sessionId, int serial) {
		super((byte) 60, (byte) 113, sessionId, serial);
	}

	public CrossInvite() {
		super((byte) 60, (byte) 113);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getBattleMode() {
		return battleMode;
	}

	public void setBattleMode(int battleMode) {
		this.battleMode = battleMode;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public int getAssist() {
		return assist;
	}

	public void setAssist(int assist) {
		this.assist = assist;
	}

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}
}
