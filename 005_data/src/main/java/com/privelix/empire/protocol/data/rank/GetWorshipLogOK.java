/*
 * Reply under codes 111 and 8 that lists worship log entries as three parallel arrays. Index i of
 * playerName, worshipDate and worshipName describes one entry.
 */
package com.privelix.empire.protocol.data.rank;

import com.privelix.protocol.data.AbstractData;

public class GetWorshipLogOK extends AbstractData {
	/*玩家的名字*/
	private String[] playerName;
	/*膜拜的时间*/
	private int[] worshipDate;
	/*玩家的膜拜名字*/
	private  String[] worshipName;
	/**
	 * All three arrays are null until set and are held by reference, so whoever fills them must
	 * keep their lengths equal.
	 */
	public GetWorshipLogOK(int sessionID, int packetID) {
		super((byte) 111, (byte) 8, sessionID, packetID);
	}
	
	public GetWorshipLogOK() {
		super((byte) 111, (byte) 8);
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
}
