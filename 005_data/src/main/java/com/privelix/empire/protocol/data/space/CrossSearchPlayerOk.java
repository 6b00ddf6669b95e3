/*
 * Describes one player found by a search, together with the id of the player who asked, as plain
 * fields. valueOf sets every field in one step, and the setters let a caller build the message
 * field by field instead.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * The found player for CrossSearchPlayer; ids 0 and empty strings when not found.
 */
public class CrossSearchPlayerOk extends AbstractData {

	/** 请求玩家Id */
	private int targetId;
	/** 找到的玩家Id */
	private int playerId;
	private String playerName;
	private String photoUrl;
	private byte sex;
	/** 找到的玩家所在服务器Id */
	private int serverId;
	private int level;

	/**
	 * Builds through the no-argument constructor, so this path sets no session id or serial; use
	 * the (sessionId, serial) constructor and the setters when those must be carried. Each
	 * argument is copied into its field unchecked, so a null name or photo url stays null.
	 */
	public static CrossSearchPlayerOk valueOf(int targetId, int playerId, String playerName, String photoUrl, byte sex, int serverId, int level) {
		CrossSearchPlayerOk vo = new CrossSearchPlayerOk();
		vo.targetId = targetId;
		vo.playerId = playerId;
		vo.playerName = playerName;
		vo.photoUrl = photoUrl;
		vo.sex = sex;
		vo.serverId = serverId;
		vo.level = level;
		return vo;
	}

	public CrossSearchPlayerOk(int sessionId, int serial) {
		super((byte) 15, (byte) 69, sessionId, serial);
	}

	public CrossSearchPlayerOk() {
		super((byte) 15, (byte) 69);
	}

	public int getTargetId() {
		return targetId;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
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

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
