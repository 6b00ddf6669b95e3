/*
 * Carries nine arrays for a message with byte pair 24 and 42. Message text and create times sit
 * alongside per-entry player ids, face and head ids, sexes, head colours, vip levels and levels.
 * Arrays are stored and returned by reference, and their lengths are not checked against each
 * other.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class LogList extends AbstractData {
	private String[] message;
	/**
	 * Stored as int, so any value read from it is limited to the int range.
	 */
	private int[] createTime;
	private int[] playerIds;
	private int[] faceIds;
	private int[] headIds;
	private int[] sexs;
	private int[] headcolour;
	private int[] vipLevel;
	private int[] level;

	/**
	 * Passes the session id and serial on to AbstractData with 24 and 42.
	 */
	public LogList(int sessionId, int serial) {
		super((byte) 24, (byte) 42, sessionId, serial);
	}

	public LogList() {
		super((byte) 24, (byte) 42);
	}

	public String[] getMessage() {
		return message;
	}

	public void setMessage(String[] message) {
		this.message = message;
	}

	public int[] getCreateTime() {
		return createTime;
	}

	public void setCreateTime(int[] createTime) {
		this.createTime = createTime;
	}

	public int[] getPlayerIds() {
		return playerIds;
	}

	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
	}

	public int[] getFaceIds() {
		return faceIds;
	}

	public void setFaceIds(int[] faceIds) {
		this.faceIds = faceIds;
	}

	public int[] getHeadIds() {
		return headIds;
	}

	public void setHeadIds(int[] headIds) {
		this.headIds = headIds;
	}

	public int[] getSexs() {
		return sexs;
	}

	public void setSexs(int[] sexs) {
		this.sexs = sexs;
	}

	public int[] getHeadcolour() {
		return headcolour;
	}

	public void setHeadcolour(int[] headcolour) {
		this.headcolour = headcolour;
	}

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}
}
