/*
 * A request naming one recharge activity by its id, sent with the byte pair 67 and 26.
 * activitiesId stays 0 until setActivitiesId is called.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 * 功能：查询指定充值活动的活动内容
 */
public class GetRechargeContent extends AbstractData {
	private int activitiesId;// 充值活动ID
	
	public GetRechargeContent(int reqId, int protocolVersion) {
		super((byte) 67, (byte) 26, reqId, protocolVersion);
	}

	public GetRechargeContent() {
		super((byte) 67, (byte) 26);
	}

	public int getActivitiesId() {
		return activitiesId;
	}

	public void setActivitiesId(int activitiesId) {
		this.activitiesId = activitiesId;
	}
	
}
