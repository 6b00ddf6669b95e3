/*
 * Describes one found player for a client reply, as plain fields with accessors and a valueOf
 * shortcut. Unlike CrossSearchPlayerOk, it has no asker id or server id and carries an int cross
 * field instead.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class SearchPlayerOk extends AbstractData {
	private int playerId;
	private String playerName;
	private String photoUrl;
	private byte sex;
	private int cross;
	private int level;

	public SearchPlayerOk(int sessionId, int serial) {
		super((byte) 15, (byte) 76, sessionId, serial);
	}

	public SearchPlayerOk() {
		super((byte) 15, (byte) 76);
	}

	/**
	 * Creates the object with the no-argument constructor, so this path sets no session id or
	 * serial. It then copies each argument unchecked into its field.
	 */
	public static SearchPlayerOk valueOf(int playerId, String playerName, String photoUrl, byte sex, int cross, int level) {
		SearchPlayerOk vo = new SearchPlayerOk();
		vo.playerId = playerId;
		vo.playerName = playerName;
		vo.photoUrl = photoUrl;
		vo.sex = sex;
		vo.cross = cross;
		vo.level = level;
		return vo;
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

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public int getCross() {
		return cross;
	}

	public void setCross(int cross) {
		this.cross = cross;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
