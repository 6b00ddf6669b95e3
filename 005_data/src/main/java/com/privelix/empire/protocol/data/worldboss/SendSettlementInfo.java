/*
 * Message bean with the fixed type 97 and subtype 21 that holds one result: damage value, rank and
 * percent, a win flag, and a killer's name and id. It only stores values and checks none of them.
 */
package com.privelix.empire.protocol.data.worldboss;

import com.privelix.protocol.data.AbstractData;

public class SendSettlementInfo extends AbstractData {
	private int hurtValue;
	private int hurtRank;
	/**
	 * Kept as an int, so a share is stored as a whole number, for example 37 rather than 0.37.
	 */
	private int hurtPercent;
	private boolean win;
	private String killerName;
	private int killerId;

	/**
	 * The session id and serial go to AbstractData with the same fixed type pair as the
	 * no-argument form.
	 */
	public SendSettlementInfo(int sessionId, int serial) {
		super((byte) 97, (byte) 21, sessionId, serial);
	}

	public SendSettlementInfo() {
		super((byte) 97, (byte) 21);
	}

	public int getHurtValue() {
		return hurtValue;
	}

	public void setHurtValue(int hurtValue) {
		this.hurtValue = hurtValue;
	}

	public int getHurtRank() {
		return hurtRank;
	}

	public void setHurtRank(int hurtRank) {
		this.hurtRank = hurtRank;
	}

	public int getHurtPercent() {
		return hurtPercent;
	}

	public void setHurtPercent(int hurtPercent) {
		this.hurtPercent = hurtPercent;
	}

	public boolean getWin() {
		return win;
	}

	public void setWin(boolean win) {
		this.win = win;
	}

	public String getKillerName() {
		return killerName;
	}

	public void setKillerName(String killerName) {
		this.killerName = killerName;
	}

	public int getKillerId() {
		return killerId;
	}

	public void setKillerId(int killerId) {
		this.killerId = killerId;
	}
}
