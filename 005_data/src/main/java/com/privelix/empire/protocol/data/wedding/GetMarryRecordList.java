/*
 * Carries marriage records as nine arrays, from record id and sender name through head, face,
 * level, player id and head colour. It adds no logic beyond the constructors and accessors: arrays
 * are stored and returned by reference, and each stays null until its setter runs.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * Nothing ties the array lengths together, so a caller reading index i from one array has to check
 * the other arrays' lengths itself.
 */
public class GetMarryRecordList extends AbstractData {
	/**
	 * 求婚记录ID
	 */
	private int[] marryRecordId;
	/**
	 * 玩家名字
	 */
	private String[] sendPlayerName;
	/**
	 * 类型
	 */
	private byte[] marryType;
	/**
	 * 发送时间
	 */
	private int[] sendTime;
	/**
	 * 头像
	 */
	private int[] headId;
	/**
	 * 脸像
	 */
	private int[] faceId;
	/**
	 * 级别
	 */
	private int[] level;
	/**
	 * 玩家ID
	 */
	private int[] playerId;
	/**
	 * 头像颜色
	 */
	private int[] playerHeadColour;
	
	/**
	 * 带参构造方法
	 * 
	 * @param sessionId
	 *            表示会话ID
	 * @param serial
	 *            表示流水号
	 */
	public GetMarryRecordList(int sessionId, int serial) {
		// Every class in this package passes 84 as the first byte; only the second byte, 0x03
		// here, differs between them.
		super((byte) 84, (byte) 0x03, sessionId, serial);
	}

	/**
	 * 不带参构造方法
	 */
	public GetMarryRecordList() {
		super((byte) 84, (byte) 0x03);
	}

	public int[] getMarryRecordId() {
		return marryRecordId;
	}

	public void setMarryRecordId(int[] marryRecordId) {
		this.marryRecordId = marryRecordId;
	}

	public String[] getSendPlayerName() {
		return sendPlayerName;
	}

	public void setSendPlayerName(String[] sendPlayerName) {
		this.sendPlayerName = sendPlayerName;
	}

	public byte[] getMarryType() {
		return marryType;
	}

	public void setMarryType(byte[] marryType) {
		this.marryType = marryType;
	}

	public int[] getSendTime() {
		return sendTime;
	}

	public void setSendTime(int[] sendTime) {
		this.sendTime = sendTime;
	}

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public int[] getPlayerHeadColour() {
		return playerHeadColour;
	}

	public void setPlayerHeadColour(int[] playerHeadColour) {
		this.playerHeadColour = playerHeadColour;
	}
	
	
}
