/*
 * Carries a ranking list over AbstractData as parallel arrays keyed by gid, with name and
 * nameorsid as String[] and the rest int[], plus one rank int. Each array stays null until its
 * setter runs. The setters store the given reference without copying it or checking lengths.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GuildWarRankOk extends AbstractData {
	private int[] gid;
	private int[] level;
	private String[] name;
	private int[] sorce;
	private int[] fightNum;
	private int[] winNum;
	private String[] nameorsid;
	/**
	 * rank is a lone int beside the arrays, so when never set it reads 0, the same as an explicit
	 * 0.
	 */
	private int rank;
	private int[] qualification;

	/**
	 * Passes 125, 44 with sessionId and serial; the no-argument form passes only the pair.
	 */
	public GuildWarRankOk(int sessionId, int serial) {
		super((byte) 125, (byte) 44, sessionId, serial);
	}

	public GuildWarRankOk() {
		super((byte) 125, (byte) 44);
	}

	public int[] getGid() {
		return gid;
	}

	public void setGid(int[] gid) {
		this.gid = gid;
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

	public String[] getNameorsid() {
		return nameorsid;
	}

	public void setNameorsid(String[] nameorsid) {
		this.nameorsid = nameorsid;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int[] getQualification() {
		return qualification;
	}

	public void setQualification(int[] qualification) {
		this.qualification = qualification;
	}
}
