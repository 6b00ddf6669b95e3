/*
 * Has no fields; both constructors only hand the fixed byte pair 107 and 77 to AbstractData.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 活动商店信息请求
 */
public class GetActivitiesShopInfo extends AbstractData{
	
	public GetActivitiesShopInfo(int sessionId, int serial) {
		super((byte) 107, (byte) 77, sessionId, serial);
	}
	
	public GetActivitiesShopInfo() {
		super((byte) 107, (byte) 77);
	}

}
