/*
 * Holds one chat line to be relayed within a room: the room, the sender's id, name, VIP level,
 * face and head ids, sex, team avatar state and title, the message text, and byte-sized channel,
 * type and subtype values. It has only a no-argument constructor, which gives the superclass 60
 * and 76. Unlike the room classes beside it, it has no form that takes pvn and st.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 广播聊天内容 通天塔PK ---- 聊天消息转发
 */
public class CrossSendMessage extends AbstractData {
	// 房间号
	private int roomId;
	// 角色ID
	private int playerId;
	// 角色名称
	private String playerName;
	// vip称号
	private int vipLevel;
	// 脸
	private int faceId;
	// 头
	private int headId;
	// 性别
	private byte sex;
	// 头像状态（组队系统）
	private byte headScul;
	// 消息内容
	private String message;
	// 频道
	private byte channel;
	// 扩展类型
	private byte chatType;
	/**
	 * Uncommented byte beside chatType, limited to the byte range -128 to 127.
	 */
	private byte chatSubType;

	private int colour;
	private int level;
	private int bubbleId;

	/**
	 * Starts non-null, unlike playerName and message, so a message built without setPlayerTitle
	 * still has a title string; passing null to setPlayerTitle removes that guarantee.
	 */
	private String playerTitle = "";
	
	private int matchLevel;

	public int getMatchLevel() {
		return matchLevel;
	}

	public void setMatchLevel(int matchLevel) {
		this.matchLevel = matchLevel;
	}

	/**
	 * The only constructor, so the superclass is always reached through its two-argument form with
	 * 60 and 76.
	 */
	public CrossSendMessage() {
		super((byte) 60, (byte) 76);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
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

	/**
	 * The channel is a byte here, while the room classes use int channels; casting an int such as
	 * 200 to byte wraps it to -56.
	 */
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

}
