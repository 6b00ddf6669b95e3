/*
 * Holds a log as three arrays (playerName, worshipDate, worshipName) plus one byte, worshipState,
 * for the whole object, and gives the bytes 63 and 45 to AbstractData.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class GetTourWorshipLogOk  extends AbstractData{
	
	private String[] playerName;
	private int[] worshipDate;
	private String[] worshipName;
	/**
	 * Unlike the arrays, worshipState is a single byte and reads 0 when no setter has run.
	 */
	private byte worshipState;

	public GetTourWorshipLogOk(int session, int id) {
		super((byte) 63,(byte) 45,session,id);
	}

	public GetTourWorshipLogOk() {
		super((byte) 63,(byte) 45);
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int[] getWorshipDate() {
		return worshipDate;
	}

	public void setWorshipDate(int[] worshipDate) {
		this.worshipDate = worshipDate;
	}

	public String[] getWorshipName() {
		return worshipName;
	}

	public void setWorshipName(String[] worshipName) {
		this.worshipName = worshipName;
	}

	public byte getWorshipState() {
		return worshipState;
	}

	public void setWorshipState(byte worshipState) {
		this.worshipState = worshipState;
	}
}
