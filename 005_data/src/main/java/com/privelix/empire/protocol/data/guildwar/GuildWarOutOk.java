/*
 * Carries a guild war list over AbstractData as six parallel arrays keyed by pid, one of them
 * String[] and the rest int[], plus a single warType int. Setters keep the caller's array
 * reference and getters return that same reference, so edits on either side show in the other.
 * Nothing here checks that the arrays have equal lengths.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GuildWarOutOk extends AbstractData {
	private int[] pid;
	private int[] level;
	private String[] name;
	private int[] sorce;
	private int[] fightNum;
	private int[] winNum;
	private int warType;

	/**
	 * Both constructors pass 125, 43 to the superclass; this one also forwards sessionId and
	 * serial.
	 */
	public GuildWarOutOk(int sessionId, int serial) {
		super((byte) 125, (byte) 43, sessionId, serial);
	}

	public GuildWarOutOk() {
		super((byte) 125, (byte) 43);
	}

	public int[] getPid() {
		return pid;
	}

	public void setPid(int[] pid) {
		this.pid = pid;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public int[] getSorce() {
		return sorce;
	}

	public void setSorce(int[] sorce) {
		this.sorce = sorce;
	}

	public int[] getFightNum() {
		return fightNum;
	}

	public void setFightNum(int[] fightNum) {
		this.fightNum = fightNum;
	}

	public int[] getWinNum() {
		return winNum;
	}

	public void setWinNum(int[] winNum) {
		this.winNum = winNum;
	}

	public int getWarType() {
		return warType;
	}

	public void setWarType(int warType) {
		this.warType = warType;
	}
}
