/*
 * Holds ten arrays for a list of players: ids, names, level, fighting, face and head ids, sex,
 * online state, vip level and colour. The constructors pass the bytes 27 and 73 to AbstractData.
 * The setters keep each array as given, without copies or length checks.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class OnlinePlayerOK extends AbstractData {
	private int[] playerId;
	private String[] playerName;
	private int[] level;
	private int[] fighting;
	/**
	 * The face and head arrays are named faceId and headId here, where GetFriendOK uses faceItemId
	 * and headItemId.
	 */
	private int[] faceId;
	private int[] headId;
	private byte[] sex;
	/**
	 * isOnline is a byte array here but an int array in GetFriendOK.
	 */
	private byte[] isOnline;
	private byte[] vipLevel;
	private int[] colour;

	public OnlinePlayerOK(int sessionId, int serial) {
		super((byte) 27, (byte) 73, sessionId, serial);
	}

	public OnlinePlayerOK() {
		super((byte) 27, (byte) 73);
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

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getFighting() {
		return fighting;
	}

	public void setFighting(int[] fighting) {
		this.fighting = fighting;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public byte[] getSex() {
		return sex;
	}

	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public byte[] getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(byte[] isOnline) {
		this.isOnline = isOnline;
	}

	public byte[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(byte[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}
}
