/*
 * Holds one player's details as single values rather than arrays, together with a message, and
 * uses the byte pair 24 and 36 for AbstractData.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class BaishiPopMsg extends AbstractData {
	private String message;
	private int playerId;
	/**
	 * playerName and message start as null, and the int and byte fields start at 0.
	 */
	private String playerName;
	private int level;
	private int headId;
	private int faceId;
	/**
	 * sex is a single byte here, while GetGraduationListOk and ApplerList in this package keep sex
	 * as int arrays.
	 */
	private byte sex;
	private int headcolour;

	/**
	 * Both constructors fix 24 and 36; only this one forwards sessionId and serial.
	 */
	public BaishiPopMsg(int sessionId, int serial) {
		super((byte) 24, (byte) 36, sessionId, serial);
	}

	public BaishiPopMsg() {
		super((byte) 24, (byte) 36);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getHeadId() {
		return headId;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
	}

	public int getFaceId() {
		return faceId;
	}

	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public int getHeadcolour() {
		return headcolour;
	}

	public void setHeadcolour(int headcolour) {
		this.headcolour = headcolour;
	}
}
