/*
 * Chat message holding a channel, a message type, the message text, a player id and a bubble id,
 * built with the fixed values 16 and 1.
 */
package com.privelix.empire.protocol.data.chat;

import com.privelix.protocol.data.AbstractData;

/**
 * 发送消息TC_SEND_MESSAGE
 */
public class SendMessage extends AbstractData {

	public SendMessage(int sessionId, int serialNo) {
		super((byte) 16, (byte)1, sessionId, serialNo);
	}

	public SendMessage() {
		super((byte) 16, (byte)1);
	}
	
	/** 频道ID */
	private byte channel;

	/** 消息类型 */
	private byte messageType;

	/** 消息内容 */
	private String message;
	
	/** 玩家id */
	private int playerId;
	
	/** 聊天气泡 */
	private int bubbleId;

	public byte getChannel() {
		return channel;
	}

	/**
	 * The channel is a byte, so an int from a caller must be cast, and the cast wraps values above
	 * 127: for example, (byte) 200 stores -56.
	 */
	public void setChannel(byte channel) {
		this.channel = channel;
	}

	public byte getMessageType() {
		return messageType;
	}

	public void setMessageType(byte messageType) {
		this.messageType = messageType;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * The text is stored as given, including null; nothing here checks it.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getBubbleId() {
		return bubbleId;
	}

	public void setBubbleId(int bubbleId) {
		this.bubbleId = bubbleId;
	}

}
