/*
 * Holds ten arrays for a list of players: ids, names, level, sex, online flag, vipLevel, face and
 * head item ids, colour and server id. The constructors pass the bytes 27 and 68 to AbstractData.
 * Nothing ties the lengths together, and each setter stores the array it gets rather than a copy.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class GetBlackListOk extends AbstractData {
	private int[] playerId;
	private String[] playerName;
	private int[] level;
	private byte[] sex;
	/**
	 * online and vipLevel are byte arrays here, while GetFriendOK keeps isOnline as an int array;
	 * a value moved between the two needs a cast one way.
	 */
	private byte[] online;
	private byte[] vipLevel;
	private int[] faceItemId;
	private int[] headItemId;
	private int[] colour;
	/**
	 * serverId is stored per entry.
	 */
	private int[] serverId;

	public GetBlackListOk(int sessionId, int serial) {
		super((byte) 27, (byte) 68, sessionId, serial);
	}

	public GetBlackListOk() {
		super((byte) 27, (byte) 68);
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

	public byte[] getSex() {
		return sex;
	}

	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public byte[] getOnline() {
		return online;
	}

	public void setOnline(byte[] online) {
		this.online = online;
	}

	public byte[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(byte[] vipLevel) {
		this.vipLevel = vipLevel;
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

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public int[] getServerId() {
		return serverId;
	}

	public void setServerId(int[] serverId) {
		this.serverId = serverId;
	}
}
