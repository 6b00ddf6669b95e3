/*
 * Plain holder of command-packet settings: a count-down, a limit on times, and arrays of reward
 * ids, commands and weights. The setters keep the given arrays as they are, and nothing here ties
 * the arrays to one another.
 */
package com.privelix.empire.world.activity;

public class CommandPacketConfig0 {

	private int countDown;
	private int timesLimit;
	private int[] rewardId;
	private String[] command;
	private int[] weight;

	public int getCountDown() {
		return countDown;
	}

	public void setCountDown(int countDown) {
		this.countDown = countDown;
	}

	public int getTimesLimit() {
		return timesLimit;
	}

	public void setTimesLimit(int timesLimit) {
		this.timesLimit = timesLimit;
	}

	public int[] getRewardId() {
		return rewardId;
	}

	public void setRewardId(int[] rewardId) {
		this.rewardId = rewardId;
	}

	public String[] getCommand() {
		return command;
	}

	public void setCommand(String[] command) {
		this.command = command;
	}

	public int[] getWeight() {
		return weight;
	}

	public void setWeight(int[] weight) {
		this.weight = weight;
	}
}
