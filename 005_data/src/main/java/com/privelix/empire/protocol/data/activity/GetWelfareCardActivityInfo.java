/*
 * Request carrying one int activityType, 0 until setActivityType is called; both constructors pass
 * the fixed pair 0x6b, 0x3e to AbstractData, one with sessionId and serial.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x3e
 * 功能描述:请求月基金信息
 * 	
 */
public class GetWelfareCardActivityInfo extends AbstractData{

	private int activityType;
	
	public GetWelfareCardActivityInfo(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x3e, sessionId, serial);
	}

	public GetWelfareCardActivityInfo() {
		super((byte) 0x6b, (byte) 0x3e);
	}

	public int getActivityType() {
        return activityType;
    }
    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
	
}
