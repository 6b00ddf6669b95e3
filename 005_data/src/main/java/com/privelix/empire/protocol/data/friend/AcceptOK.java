/*
 * Holds nine arrays and one single byte: playerId, date, vigor, typeList, friendNum and id as int
 * arrays, playerName as strings, acceptType and sendType as byte arrays, and vigorNum alone. The
 * constructors pass the bytes 27 and 59 to AbstractData. Each setter keeps the caller's array
 * without copying, and no setter checks that the lengths match.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class AcceptOK extends AbstractData {
	private int[] playerId;
	private String[] playerName;
	private int[] date;
	/**
	 * acceptType and sendType store bytes, so each entry is limited to -128 to 127.
	 */
	private byte[] acceptType;
	private byte[] sendType;
	private int[] vigor;
	/**
	 * vigorNum is the only non-array field; as a byte, 130 cast into it reads back as -126.
	 */
	private byte vigorNum;
	private int[] typeList;
	private int[] friendNum;
	private int[] id;

	public AcceptOK(int sessionId, int serial) {
		super((byte) 27, (byte) 59, sessionId, serial);
	}

	public AcceptOK() {
		super((byte) 27, (byte) 59);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int[] getDate() {
		return date;
	}

	public void setDate(int[] date) {
		this.date = date;
	}

	public byte[] getAcceptType() {
		return acceptType;
	}

	public void setAcceptType(byte[] acceptType) {
		this.acceptType = acceptType;
	}

	public byte[] getSendType() {
		return sendType;
	}

	public void setSendType(byte[] sendType) {
		this.sendType = sendType;
	}

	public int[] getVigor() {
		return vigor;
	}

	public void setVigor(int[] vigor) {
		this.vigor = vigor;
	}

	public byte getVigorNum() {
		return vigorNum;
	}

	public void setVigorNum(byte vigorNum) {
		this.vigorNum = vigorNum;
	}

	public int[] getTypeList() {
		return typeList;
	}

	public void setTypeList(int[] typeList) {
		this.typeList = typeList;
	}

	public int[] getFriendNum() {
		return friendNum;
	}

	public void setFriendNum(int[] friendNum) {
		this.friendNum = friendNum;
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}
}
