/*
 * Holds one activity's id, its start and end times, reward lists, a ranking table and the holder's
 * own totals, passing the byte pair 107, 150 to AbstractData. Each field is a plain value with its
 * own getter and setter, and no logic links one field to another.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetChristmasGiftActivityInfoOk extends AbstractData {
	/**
	 * Int fields default to 0 and arrays to null until set, so a reader cannot tell an unset value
	 * from an explicit zero.
	 */
	private int activityId;
	/**
	 * startTime and endTime are signed 32-bit ints, so whatever unit they carry must fit below
	 * 2147483647.
	 */
	private int startTime;
	private int endTime;
	private int[] rewardItems;
	private int[] rewardCounts;
	/**
	 * rank, rankPlayerId, rankPlayerName and rankIntegration are stored independently. Nothing
	 * here checks that their lengths agree, so reading one array by another's index relies on
	 * whoever filled them.
	 */
	private int[] rank;
	private int[] rankPlayerId;
	private String[] rankPlayerName;
	private int[] rankIntegration;
	/**
	 * myRank and myIntegration are single values kept apart from the ranking arrays and default to
	 * 0.
	 */
	private int myRank;
	private String[] rankParam;
	private String[] rankReward;
	private int myIntegration;
	/**
	 * itemId and itemNum are separate arrays, each kept by reference when set, with no length
	 * check between them.
	 */
	private int[] itemId;
	private int[] itemNum;
	private int serverIntegration;
	private int freeCount;

	/**
	 * (byte) 150 wraps to -106 in Java; the constructor without arguments passes the same pair and
	 * leaves out sessionId and serial.
	 */
	public GetChristmasGiftActivityInfoOk(int sessionId, int serial) {
		super((byte) 107, (byte) 150, sessionId, serial);
	}

	public GetChristmasGiftActivityInfoOk() {
		super((byte) 107, (byte) 150);
	}

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public int[] getRewardItems() {
		return rewardItems;
	}

	public void setRewardItems(int[] rewardItems) {
		this.rewardItems = rewardItems;
	}

	public int[] getRewardCounts() {
		return rewardCounts;
	}

	public void setRewardCounts(int[] rewardCounts) {
		this.rewardCounts = rewardCounts;
	}

	public int[] getRank() {
		return rank;
	}

	public void setRank(int[] rank) {
		this.rank = rank;
	}

	public int[] getRankPlayerId() {
		return rankPlayerId;
	}

	public void setRankPlayerId(int[] rankPlayerId) {
		this.rankPlayerId = rankPlayerId;
	}

	public String[] getRankPlayerName() {
		return rankPlayerName;
	}

	public void setRankPlayerName(String[] rankPlayerName) {
		this.rankPlayerName = rankPlayerName;
	}

	public int[] getRankIntegration() {
		return rankIntegration;
	}

	public void setRankIntegration(int[] rankIntegration) {
		this.rankIntegration = rankIntegration;
	}

	public int getMyRank() {
		return myRank;
	}

	public void setMyRank(int myRank) {
		this.myRank = myRank;
	}

	public String[] getRankParam() {
		return rankParam;
	}

	public void setRankParam(String[] rankParam) {
		this.rankParam = rankParam;
	}

	public String[] getRankReward() {
		return rankReward;
	}

	public void setRankReward(String[] rankReward) {
		this.rankReward = rankReward;
	}

	public int getMyIntegration() {
		return myIntegration;
	}

	public void setMyIntegration(int myIntegration) {
		this.myIntegration = myIntegration;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	public int getServerIntegration() {
		return serverIntegration;
	}

	public void setServerIntegration(int serverIntegration) {
		this.serverIntegration = serverIntegration;
	}

	public int getFreeCount() {
		return freeCount;
	}

	public void setFreeCount(int freeCount) {
		this.freeCount = freeCount;
	}
}
