/*
 * Guild message with code pair 32/123 holding five arrays: one of user names and four of ints.
 * Each is stored by reference and null until set, with no check that their lengths agree.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetDonateLogOk extends AbstractData {
	private String[] username;
	private int[] costType;
	private int[] cost;
	private int[] reward;
	/**
	 * Held as int values, so any time placed here must fit in 32 bits; the class does no
	 * conversion.
	 */
	private int[] createTime;

	public GetDonateLogOk(int sessionId, int serial) {
		super((byte) 32, (byte) 123, sessionId, serial);
	}

	public GetDonateLogOk() {
		super((byte) 32, (byte) 123);
	}

	public String[] getUsername() {
		return username;
	}

	public void setUsername(String[] username) {
		this.username = username;
	}

	public int[] getCostType() {
		return costType;
	}

	public void setCostType(int[] costType) {
		this.costType = costType;
	}

	public int[] getCost() {
		return cost;
	}

	public void setCost(int[] cost) {
		this.cost = cost;
	}

	public int[] getReward() {
		return reward;
	}

	public void setReward(int[] reward) {
		this.reward = reward;
	}

	public int[] getCreateTime() {
		return createTime;
	}

	public void setCreateTime(int[] createTime) {
		this.createTime = createTime;
	}
}
