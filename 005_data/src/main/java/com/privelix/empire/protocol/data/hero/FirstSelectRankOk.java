/*
 * Carries a ranking view over AbstractData under the pair 120, 99: the my-team id, score and rank
 * as single ints, the listed teams as seven parallel arrays, and start and end times as strings.
 * The my-team values read 0 when unset, while unset arrays and times read null. Array setters keep
 * the given reference, and nothing here checks that the arrays line up by length.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class FirstSelectRankOk extends AbstractData {
	private int myTeamId;
	private int myTeamScore;
	private int myTeamRank;
	private int[] teamIds;
	private int[] ranks;
	private String[] names;
	private int[] scores;
	private int[] successCount;
	private int[] totalCount;
	private String[] url;
	private String startTime;
	private String endTime;

	public FirstSelectRankOk(int sessionId, int serial) {
		super((byte) 120, (byte) 99, sessionId, serial);
	}

	public FirstSelectRankOk() {
		super((byte) 120, (byte) 99);
	}

	public int getMyTeamId() {
		return myTeamId;
	}

	public void setMyTeamId(int myTeamId) {
		this.myTeamId = myTeamId;
	}

	public int getMyTeamScore() {
		return myTeamScore;
	}

	public void setMyTeamScore(int myTeamScore) {
		this.myTeamScore = myTeamScore;
	}

	public int getMyTeamRank() {
		return myTeamRank;
	}

	public void setMyTeamRank(int myTeamRank) {
		this.myTeamRank = myTeamRank;
	}

	public int[] getTeamIds() {
		return teamIds;
	}

	public void setTeamIds(int[] teamIds) {
		this.teamIds = teamIds;
	}

	/**
	 * ranks holds rank numbers as data of their own; this class does not derive them from an
	 * entry's position in the arrays.
	 */
	public int[] getRanks() {
		return ranks;
	}

	public void setRanks(int[] ranks) {
		this.ranks = ranks;
	}

	public String[] getNames() {
		return names;
	}

	public void setNames(String[] names) {
		this.names = names;
	}

	public int[] getScores() {
		return scores;
	}

	public void setScores(int[] scores) {
		this.scores = scores;
	}

	public int[] getSuccessCount() {
		return successCount;
	}

	public void setSuccessCount(int[] successCount) {
		this.successCount = successCount;
	}

	public int[] getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int[] totalCount) {
		this.totalCount = totalCount;
	}

	public String[] getUrl() {
		return url;
	}

	public void setUrl(String[] url) {
		this.url = url;
	}

	/**
	 * Times are plain strings, and this class neither parses them nor checks their format.
	 */
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
