/*
 * Holds twenty values for one chat message record: the message text, byte codes for channel, chat
 * type and subtype, and name, id and display values for a sender (the send fields) and a receiver
 * (reveName, reveId). It has no logic beyond a getter and a setter per field. Both constructors
 * pass the bytes 16 and 18 to AbstractData; the first byte, 16, is shared with SyncChannels. Until
 * a setter runs, each String field is null and each numeric field is 0.
 */
package com.privelix.empire.protocol.data.chat;

import com.privelix.protocol.data.AbstractData;

public class ReceiveMessage extends AbstractData {
	/**
	 * The five byte fields (channel, chatType, chatSubType, headScul, sendSex) hold only -128 to
	 * 127, so a caller with an int must cast, and 200 cast this way reads back as -56.
	 */
	private byte channel;
	private String reveName;
	private String message;
	private byte chatType;
	private byte chatSubType;
	private byte headScul;
	private int serverId;
	private int matchLevel;
	private String playerTitle;
	private int bubbleId;
	private int sendId;
	private String sendName;
	private int sendFaceId;
	private int sendHeadId;
	private byte sendSex;
	private int vipLevel;
	private int level;
	private int time;
	private int colour;
	private int reveId;

	/**
	 * Passes the session id and serial to AbstractData after the bytes 16 and 18.
	 */
	public ReceiveMessage(int sessionId, int serial) {
		super((byte) 16, (byte) 18, sessionId, serial);
	}

	/**
	 * Passes only the bytes 16 and 18, so no session id or serial is given; every field keeps its
	 * default until set.
	 */
	public ReceiveMessage() {
		super((byte) 16, (byte) 18);
	}

	public byte getChannel() {
		return channel;
	}

	public void setChannel(byte channel) {
		this.channel = channel;
	}

	public String getReveName() {
		return reveName;
	}

	/**
	 * Stores the string as given, null included; nothing trims, checks or limits it.
	 */
	public void setReveName(String reveName) {
		this.reveName = reveName;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * The text is kept as passed, with no length check or filtering here.
	 */
	public void setMessage(String message) {
		this.message = message;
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

	public byte getHeadScul() {
		return headScul;
	}

	public void setHeadScul(byte headScul) {
		this.headScul = headScul;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getMatchLevel() {
		return matchLevel;
	}

	public void setMatchLevel(int matchLevel) {
		this.matchLevel = matchLevel;
	}

	public String getPlayerTitle() {
		return playerTitle;
	}

	public void setPlayerTitle(String playerTitle) {
		this.playerTitle = playerTitle;
	}

	public int getBubbleId() {
		return bubbleId;
	}

	public void setBubbleId(int bubbleId) {
		this.bubbleId = bubbleId;
	}

	public int getSendId() {
		return sendId;
	}

	public void setSendId(int sendId) {
		this.sendId = sendId;
	}

	public String getSendName() {
		return sendName;
	}

	public void setSendName(String sendName) {
		this.sendName = sendName;
	}

	public int getSendFaceId() {
		return sendFaceId;
	}

	public void setSendFaceId(int sendFaceId) {
		this.sendFaceId = sendFaceId;
	}

	public int getSendHeadId() {
		return sendHeadId;
	}

	public void setSendHeadId(int sendHeadId) {
		this.sendHeadId = sendHeadId;
	}

	public byte getSendSex() {
		return sendSex;
	}

	public void setSendSex(byte sendSex) {
		this.sendSex = sendSex;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getColour() {
		return colour;
	}

	public void setColour(int colour) {
		this.colour = colour;
	}

	public int getReveId() {
		return reveId;
	}

	public void setReveId(int reveId) {
		this.reveId = reveId;
	}
}
