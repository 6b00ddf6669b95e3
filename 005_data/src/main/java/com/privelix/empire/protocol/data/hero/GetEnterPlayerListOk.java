/*
 * Carries an entry list over AbstractData under the pair 120, 102: the team's own score as an int
 * and myTeamTatus as a single byte, then parallel arrays per listed team, two of them String[] and
 * three int[]. Because myTeamTatus is a byte, its values run from -128 to 127, and it reads 0
 * until set.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class GetEnterPlayerListOk extends AbstractData {
	private int myTeamScore;
	private byte myTeamTatus;
	private int[] teamId;
	private String[] url;
	private int[] score;
	private int[] rank;
	private String[] name;

	public GetEnterPlayerListOk(int sessionId, int serial) {
		super((byte) 120, (byte) 102, sessionId, serial);
	}

	public GetEnterPlayerListOk() {
		super((byte) 120, (byte) 102);
	}

	public int getMyTeamScore() {
		return myTeamScore;
	}

	public void setMyTeamScore(int myTeamScore) {
		this.myTeamScore = myTeamScore;
	}

	public byte getMyTeamTatus() {
		return myTeamTatus;
	}

	public void setMyTeamTatus(byte myTeamTatus) {
		this.myTeamTatus = myTeamTatus;
	}

	public int[] getTeamId() {
		return teamId;
	}

	public void setTeamId(int[] teamId) {
		this.teamId = teamId;
	}

	public String[] getUrl() {
		return url;
	}

	public void setUrl(String[] url) {
		this.url = url;
	}

	public int[] getScore() {
		return score;
	}

	public void setScore(int[] score) {
		this.score = score;
	}

	public int[] getRank() {
		return rank;
	}

	public void setRank(int[] rank) {
		this.rank = rank;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}
}
