/*
 * Type 15, subtype 61 message holding a server id, player id, name, photo url, sex, level and
 * weight as independent fields with no checks.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * A player offered in the cross-server space recommendations.
 */
public class AddCrossRecommentInfo extends AbstractData {

	/** 玩家所在服务器Id */
	private int serverId;
	/** 玩家Id */
	private int playerId;
	private String playerName;
	private String photoUrl;
	/**
	 * A byte, so values are limited to -128 through 127.
	 */
	private byte sex;
	/**
	 * Level and weight are plain ints; nothing here orders or compares entries by weight.
	 */
	private int level;
	/** 推荐权重 */
	private int weight;

	/**
	 * Hands the fixed pair, the session id and the serial to the base class; the no-argument form
	 * gives only the pair.
	 */
	public AddCrossRecommentInfo(int sessionId, int serial) {
		super((byte) 15, (byte) 61, sessionId, serial);
	}

	public AddCrossRecommentInfo() {
		super((byte) 15, (byte) 61);
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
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

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
