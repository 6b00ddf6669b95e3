/*
 * Lists friend entries as seven arrays, each readable and replaceable on its own, and passes 99
 * and 55 to AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class GetFriendTowerInfoOk extends AbstractData {
	private int[] playerId;
	private String[] playerName;
	private int[] headId;
	private int[] faceId;
	private int[] topFloor;
	/**
	 * sex is an int array here, whereas OperateFriendOk in the mall package keeps the same
	 * attribute as a byte array, so values can't be moved between them without converting each
	 * element.
	 */
	private int[] sex;
	private int[] colour;

	public GetFriendTowerInfoOk(int sessionId, int serial) {
		super((byte) 99, (byte) 55, sessionId, serial);
	}

	public GetFriendTowerInfoOk() {
		super((byte) 99, (byte) 55);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	/**
	 * Getters return the same array object the setter received, so a caller that changes it alters
	 * this message's contents.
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

	public int[] getTopFloor() {
		return topFloor;
	}

	public void setTopFloor(int[] topFloor) {
		this.topFloor = topFloor;
	}

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}
}
