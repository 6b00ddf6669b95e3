/*
 * Carries one int activityId on an AbstractData base given the fixed byte pair 107 and 64. With no
 * factory, callers set it after construction, and it reads 0 until then.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @ClassName GetChristmasGiftActivityInfo
 * @Description 请求种树礼包信息
 *
 */
public class GetChristmasGiftActivityInfo extends AbstractData{
	
	private int activityId;
	
	public GetChristmasGiftActivityInfo(int sessionId, int serial) {
		super((byte) 107, (byte) 64, sessionId, serial);
	}
	
	public GetChristmasGiftActivityInfo() {
		super((byte) 107, (byte) 64);
	}

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

}
