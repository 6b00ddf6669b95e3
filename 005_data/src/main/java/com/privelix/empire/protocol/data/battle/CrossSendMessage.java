/*
 * Holds eighteen independent fields under byte pair 70, 118: three strings (playerName, message
 * and playerTitle), five bytes and ten ints. Each has a plain getter and setter, with no checks
 * and no derived values. Strings are null until set and numbers 0, so a reader cannot tell an
 * unset number from a real 0.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class CrossSendMessage extends AbstractData {
	private int battleId;
	private int playerId;
	private String playerName;
	private int vipLevel;
	private int faceId;
	private int headId;
	/**
	 * sex, headScul, channel, chatType and chatSubType are bytes, so each value must lie between
	 * -128 and 127. A wider value would have to be cast and would wrap.
	 */
	private byte sex;
	private byte headScul;
	/**
	 * message is null if never set, and no length limit is applied here.
	 */
	private String message;
	private byte channel;
	private byte chatType;
	private byte chatSubType;
	/**
	 * serverId is an int in this message, while the serverId array in CrossCreateBattle holds
	 * strings.
	 */
	private int serverId;
	private int colour;
	private int level;
	private int bubbleId;
	private String playerTitle;
	/**
	 * matchLevel is kept apart from level. Both are plain ints, and no relation between them is
	 * enforced here.
	 */
	private int matchLevel;

	public CrossSendMessage(int sessionId, int serial) {
		super((byte) 70, (byte) 118, sessionId, serial);
	}

	public CrossSendMessage() {
		super((byte) 70, (byte) 118);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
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

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getFaceId() {
		return faceId;
	}

	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}

	public int getHeadId() {
		return headId;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public byte getHeadScul() {
		return headScul;
	}

	public void setHeadScul(byte headScul) {
		this.headScul = headScul;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public byte getChannel() {
		return channel;
	}

	public void setChannel(byte channel) {
		this.channel = channel;
	}

	public byte getChatType() {
		return chatType;
	}

	public void setChatType(byte chatType) {
		this.chatType = chatType;
	}

	public byte getChatSubType() {
		return chatSubType;
	}

	public void setChatSubType(byte chatSubType) {
		this.chatSubType = chatSubType;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getColour() {
		return colour;
	}

	public void setColour(int colour) {
		this.colour = colour;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getBubbleId() {
		return bubbleId;
	}

	public void setBubbleId(int bubbleId) {
		this.bubbleId = bubbleId;
	}

	public String getPlayerTitle() {
		return playerTitle;
	}

	public void setPlayerTitle(String playerTitle) {
		this.playerTitle = playerTitle;
	}

	public int getMatchLevel() {
		return matchLevel;
	}

	public void setMatchLevel(int matchLevel) {
		this.matchLevel = matchLevel;
	}
}
