/*
 * Carries reward progress over AbstractData under the pair 120, 100. It holds three time strings,
 * daily fight and win counts, killNum and myTeamRank as ints, and per-reward parallel arrays keyed
 * by rewardId. state is a byte[] while the other per-reward arrays are int[], so each state entry
 * is limited to -128 through 127.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class FirstSelectRewardOk extends AbstractData {
	private String startTime;
	private String endTime;
	private int dayFightNum;
	private int dayWinNum;
	private String rewardTime;
	private int killNum;
	private int myTeamRank;
	private int[] rewardId;
	private byte[] state;
	private int[] complete;
	private int[] target;

	public FirstSelectRewardOk(int sessionId, int serial) {
		super((byte) 120, (byte) 100, sessionId, serial);
	}

	public FirstSelectRewardOk() {
		super((byte) 120, (byte) 100);
	}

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

	public int getDayFightNum() {
		return dayFightNum;
	}

	public void setDayFightNum(int dayFightNum) {
		this.dayFightNum = dayFightNum;
	}

	public int getDayWinNum() {
		return dayWinNum;
	}

	public void setDayWinNum(int dayWinNum) {
		this.dayWinNum = dayWinNum;
	}

	public String getRewardTime() {
		return rewardTime;
	}

	public void setRewardTime(String rewardTime) {
		this.rewardTime = rewardTime;
	}

	public int getKillNum() {
		return killNum;
	}

	public void setKillNum(int killNum) {
		this.killNum = killNum;
	}

	public int getMyTeamRank() {
		return myTeamRank;
	}

	public void setMyTeamRank(int myTeamRank) {
		this.myTeamRank = myTeamRank;
	}

	public int[] getRewardId() {
		return rewardId;
	}

	public void setRewardId(int[] rewardId) {
		this.rewardId = rewardId;
	}

	/**
	 * Returns the byte array itself, not a copy, so editing it changes the state held here.
	 */
	public byte[] getState() {
		return state;
	}

	public void setState(byte[] state) {
		this.state = state;
	}

	public int[] getComplete() {
		return complete;
	}

	public void setComplete(int[] complete) {
		this.complete = complete;
	}

	/**
	 * Like complete, target is kept by reference, and nothing here pairs its entries with those of
	 * complete by index.
	 */
	public int[] getTarget() {
		return target;
	}

	public void setTarget(int[] target) {
		this.target = target;
	}
}
