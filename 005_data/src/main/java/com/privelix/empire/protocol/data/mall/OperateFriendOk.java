/*
 * Holds a list of player records as nine arrays and has no logic of its own. Its constructors pass
 * 61 and 61 to AbstractData: the same first value as the other mall classes, with a different
 * second one.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

public class OperateFriendOk extends AbstractData {
	private int[] playerId;
	private String[] playerName;
	private int[] level;
	/**
	 * sex is a byte array here, while level and the two item id fields are int arrays.
	 */
	private byte[] sex;
	private int[] faceItemId;
	private int[] headItemId;
	private int[] friendNum;
	private int[] vipLevel;
	private int[] colour;

	/**
	 * sessionId and serial go straight to the base, unchecked.
	 */
	public OperateFriendOk(int sessionId, int serial) {
		super((byte) 61, (byte) 61, sessionId, serial);
	}

	public OperateFriendOk() {
		super((byte) 61, (byte) 61);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	/**
	 * Keeps the given reference, so passing null leaves getPlayerId returning null.
	 */
	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public byte[] getSex() {
		return sex;
	}

	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public int[] getFaceItemId() {
		return faceItemId;
	}

	public void setFaceItemId(int[] faceItemId) {
		this.faceItemId = faceItemId;
	}

	public int[] getHeadItemId() {
		return headItemId;
	}

	public void setHeadItemId(int[] headItemId) {
		this.headItemId = headItemId;
	}

	public int[] getFriendNum() {
		return friendNum;
	}

	public void setFriendNum(int[] friendNum) {
		this.friendNum = friendNum;
	}

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}
}
