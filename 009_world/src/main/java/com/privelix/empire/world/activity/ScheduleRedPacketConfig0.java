/*
 * Plain holder of scheduled red-packet settings: a limit on times, plus arrays of hours of the
 * day, reward ids and weights. The arrays are kept as given.
 */
package com.privelix.empire.world.activity;

public class ScheduleRedPacketConfig0 {

	private int timesLimit;
	private int[] hourOfDay;
	private int[] rewardId;
	private int[] weight;

	public int getTimesLimit() {
		return timesLimit;
	}

	public void setTimesLimit(int timesLimit) {
		this.timesLimit = timesLimit;
	}

	public int[] getHourOfDay() {
		return hourOfDay;
	}

	public void setHourOfDay(int[] hourOfDay) {
		this.hourOfDay = hourOfDay;
	}

	public int[] getRewardId() {
		return rewardId;
	}

	public void setRewardId(int[] rewardId) {
		this.rewardId = rewardId;
	}

	public int[] getWeight() {
		return weight;
	}

	public void setWeight(int[] weight) {
		this.weight = weight;
	}
}
