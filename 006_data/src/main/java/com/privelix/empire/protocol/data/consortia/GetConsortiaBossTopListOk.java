/*
 * Holds a boss damage ranking as arrays of int and String plus a single int myrank, and passes the
 * byte pair 86 and 48 to AbstractData. Setters keep the arrays they are given and getters hand the
 * same arrays back, with no copying or length checks. Fields left unset read back as null or 0.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class GetConsortiaBossTopListOk extends AbstractData {
	private int[] rank;
	private int[] playerIds;
	private int[] playerSexs;
	private int[] playerLevels;
	private String[] playerNames;
	private int[] playerHurts;
	/**
	 * rankleast and rankmax are stored as two separate arrays, and nothing here relates them to
	 * rank or to each other.
	 */
	private int[] rankleast;
	private int[] rankmax;
	private String[] rewardDetail;
	/**
	 * A single int rather than an array, so unset it reads as 0.
	 */
	private int myrank;


	public GetConsortiaBossTopListOk(int secssion, int requestCode) {
		super((byte) 86, (byte) 48, secssion,
				requestCode);
	}

	public GetConsortiaBossTopListOk() {
		super((byte) 86, (byte) 48);
	}

	public int[] getRank() {
		return rank;
	}

	public void setRank(int[] rank) {
		this.rank = rank;
	}

	public int[] getPlayerIds() {
		return playerIds;
	}

	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
	}

	public int[] getPlayerSexs() {
		return playerSexs;
	}

	public void setPlayerSexs(int[] playerSexs) {
		this.playerSexs = playerSexs;
	}

	public int[] getPlayerLevels() {
		return playerLevels;
	}

	public void setPlayerLevels(int[] playerLevels) {
		this.playerLevels = playerLevels;
	}

	public String[] getPlayerNames() {
		return playerNames;
	}

	public void setPlayerNames(String[] playerNames) {
		this.playerNames = playerNames;
	}

	public int[] getRankleast() {
		return rankleast;
	}

	public int[] getPlayerHurts() {
		return playerHurts;
	}

	public void setPlayerHurts(int[] playerHurts) {
		this.playerHurts = playerHurts;
	}

	public void setRankleast(int[] rankleast) {
		this.rankleast = rankleast;
	}

	public int[] getRankmax() {
		return rankmax;
	}

	public void setRankmax(int[] rankmax) {
		this.rankmax = rankmax;
	}
	
	/**
	 * The getter is spelled getrewardDetail while its setter is setRewardDetail, so readers must
	 * use the lowercase r spelling.
	 */
	public String[] getrewardDetail() {
		return rewardDetail;
	}

	public void setRewardDetail(String[] rewardDetail) {
		this.rewardDetail = rewardDetail;
	}

	public int getMyrank() {
		return myrank;
	}

	public void setMyrank(int myrank) {
		this.myrank = myrank;
	}

}
