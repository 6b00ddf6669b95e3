/*
 * Carries a player pet id and two int arrays in an AbstractData message built with the byte pair
 * 126, 8. The setters keep the given arrays by reference and the getters return that same object,
 * so later changes made by either side are seen by both.
 */
package com.privelix.empire.protocol.data.advanced;

import com.privelix.protocol.data.AbstractData;

public class EvoOrangePet extends AbstractData {
	private int playerPetId;
	/**
	 * Null until set; nothing here ties its length to cNum.
	 */
	private int[] cPlayerPetIdArr;
	private int[] cNum;

	public EvoOrangePet(byte sessionId, byte serialNumber) {
		super((byte) 126, (byte) 8, sessionId, serialNumber);
	}

	public EvoOrangePet() {
		super((byte) 126, (byte) 8);
	}

	public int getPlayerPetId() {
		return playerPetId;
	}

	public void setPlayerPetId(int playerPetId) {
		this.playerPetId = playerPetId;
	}

	public int[] getcPlayerPetIdArr() {
		return cPlayerPetIdArr;
	}

	public void setcPlayerPetIdArr(int[] cPlayerPetIdArr) {
		this.cPlayerPetIdArr = cPlayerPetIdArr;
	}

	public int[] getcNum() {
		return cNum;
	}

	public void setcNum(int[] cNum) {
		this.cNum = cNum;
	}

}
