/*
 * Protocol data object holding seven single values about one activity (int times, a content
 * string, counts) and seven arrays, six of int and one of String, under byte pair 107 and (byte)
 * 147, which wraps to -109. Every array is stored and returned by reference and stays null until
 * set.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetActivityInfoOK extends AbstractData {
	private int activityId;
	/**
	 * startTime, endTime and serverTime are ints, unlike the string times in
	 * GetActivitiesShopInfoOk.
	 */
	private int startTime;
	private int endTime;
	private int maxCount;
	private String content;
	private int serverTime;
	private int[] status;
	private int[] rewardCounts;
	/**
	 * tips is the only String array here, and any of its entries may itself be null.
	 */
	private String[] tips;
	private int[] rewardId;
	private int[] finishCondition;
	/**
	 * rewardItems and rewardItemsParamCount are two separate flat int arrays; nothing here ties an
	 * entry of one to entries of the other or checks their lengths.
	 */
	private int[] rewardItems;
	private int[] rewardItemsParamCount;
	/**
	 * count is a single int apart from maxCount and the rewardCounts array; nothing here relates
	 * them.
	 */
	private int count;

	public GetActivityInfoOK(int sessionId, int serial) {
		super((byte) 107, (byte) 147, sessionId, serial);
	}

	public GetActivityInfoOK() {
		super((byte) 107, (byte) 147);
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

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getServerTime() {
		return serverTime;
	}

	public void setServerTime(int serverTime) {
		this.serverTime = serverTime;
	}

	public int[] getStatus() {
		return status;
	}

	public void setStatus(int[] status) {
		this.status = status;
	}

	public int[] getRewardCounts() {
		return rewardCounts;
	}

	public void setRewardCounts(int[] rewardCounts) {
		this.rewardCounts = rewardCounts;
	}

	public String[] getTips() {
		return tips;
	}

	public void setTips(String[] tips) {
		this.tips = tips;
	}

	public int[] getRewardId() {
		return rewardId;
	}

	public void setRewardId(int[] rewardId) {
		this.rewardId = rewardId;
	}

	public int[] getFinishCondition() {
		return finishCondition;
	}

	public void setFinishCondition(int[] finishCondition) {
		this.finishCondition = finishCondition;
	}

	public int[] getRewardItems() {
		return rewardItems;
	}

	public void setRewardItems(int[] rewardItems) {
		this.rewardItems = rewardItems;
	}

	public int[] getRewardItemsParamCount() {
		return rewardItemsParamCount;
	}

	public void setRewardItemsParamCount(int[] rewardItemsParamCount) {
		this.rewardItemsParamCount = rewardItemsParamCount;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
