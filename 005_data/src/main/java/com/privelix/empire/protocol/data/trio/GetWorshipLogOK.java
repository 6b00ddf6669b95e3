/*
 * Holds a log as four arrays plus the scalars gold and worshipState, and passes the bytes 63 and
 * 18 to AbstractData. Compared with GetTourWorshipLogOk it adds serverId and gold.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class GetWorshipLogOK  extends AbstractData{

	private String[] playerName;
	private int[] serverId;
	private int[] worshipDate;
	/**
	 * gold and worshipState are single values for the whole object, not one per entry, and they
	 * read 0 until set.
	 */
	private int gold;
	private byte worshipState;
	private String[] worshipName;
	
	public GetWorshipLogOK() {
		super((byte) 63,(byte) 18);
	}

	public GetWorshipLogOK(int session , int id) {
		super((byte) 63,(byte) 18, session, id);
	}

	/**
	 * Getters hand back the stored references, so a null array means its setter never ran.
	 */
	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int[] getServerId() {
		return serverId;
	}

	public void setServerId(int[] serverId) {
		this.serverId = serverId;
	}

	public int[] getWorshipDate() {
		return worshipDate;
	}

	public void setWorshipDate(int[] worshipDate) {
		this.worshipDate = worshipDate;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public byte getWorshipState() {
		return worshipState;
	}

	public void setWorshipState(byte worshipState) {
		this.worshipState = worshipState;
	}

	public String[] getWorshipName() {
		return worshipName;
	}

	public void setWorshipName(String[] worshipName) {
		this.worshipName = worshipName;
	}

	
}
