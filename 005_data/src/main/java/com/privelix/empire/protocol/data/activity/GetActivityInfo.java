/*
 * Protocol data object with activityId and activityType, both 0 until set, under byte pair 107 and
 * (byte) 146, which wraps to -110.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetActivityInfo extends AbstractData {
	/**
	 * GetActivityInfoOK carries activityId back but has no activityType field.
	 */
	private int activityId;
	private int activityType;

	public GetActivityInfo(int sessionId, int serial) {
		super((byte) 107, (byte) 146, sessionId, serial);
	}

	public GetActivityInfo() {
		super((byte) 107, (byte) 146);
	}

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}
}
