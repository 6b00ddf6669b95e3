/*
 * Carries one int status on an AbstractData base given the fixed byte pair 107 and 75. No status
 * value is given a meaning here, and status reads 0 until set.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 任务领取反馈
 *
 */
public class GetActivityTaskRewardOk extends AbstractData{
	
	private int status;

	public GetActivityTaskRewardOk(int sessionId, int serial) {
		super((byte) 107, (byte) 75, sessionId, serial);
	}
	
	public GetActivityTaskRewardOk() {
		super((byte) 107, (byte) 75);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
