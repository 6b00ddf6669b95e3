/*
 * A request carrying one VIP activity level, sent with byte pair 67 and 30. The level stays 0
 * unless setVipActivitiesLevel is called.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/*
 * VIP贵宾活动列表
 */
public class GetVipActivitiesInfo extends AbstractData {
	private int vipActivitiesLevel;// vip贵宾活动等级
	
	public GetVipActivitiesInfo(int reqId, int protocolVersion){
		super((byte) 67, (byte) 30, reqId, protocolVersion);
	}

	public GetVipActivitiesInfo(){
		super((byte) 67, (byte) 30);
	}

	public int getVipActivitiesLevel() {
		return vipActivitiesLevel;
	}

	public void setVipActivitiesLevel(int vipActivitiesLevel) {
		this.vipActivitiesLevel = vipActivitiesLevel;
	}
	
}
