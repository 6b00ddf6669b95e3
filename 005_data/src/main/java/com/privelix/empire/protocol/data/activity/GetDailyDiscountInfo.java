/*
 * Has no fields; both constructors only hand the fixed byte pair 107 and 36 to AbstractData.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 获取每日特惠信息
 */
public class GetDailyDiscountInfo extends AbstractData{
	
	public GetDailyDiscountInfo(int sessionId, int serial) {
		super((byte) 107, (byte) 36, sessionId, serial);
	}
	
	public GetDailyDiscountInfo() {
		super((byte) 107, (byte) 36);
	}

}
