/*
 * Request carrying one VIP activity level under byte codes 67 and 32. The level defaults to 0 and
 * is stored without any range check.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/** 
 * 领取VIP特权
 */
public class ReceiveVipActivities extends AbstractData{

	// vip活动等级
	private int vipActivitiesLevel;
	
	public ReceiveVipActivities(int sessionId, int serialNo) {
		super((byte) 67, (byte) 32, sessionId, serialNo);
	}

	public ReceiveVipActivities() {
		super((byte) 67, (byte) 32);
	}

	public int getVipActivitiesLevel() {
		return vipActivitiesLevel;
	}

	public void setVipActivitiesLevel(int vipActivitiesLevel) {
		this.vipActivitiesLevel = vipActivitiesLevel;
	}
	
}
