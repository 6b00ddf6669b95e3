/*
 * Has no fields; both constructors only hand the fixed byte pair 107 and 70 to AbstractData.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @ClassName GetChristmasGift
 * @Description 领取种树礼包
 *
 */
public class GetChristmasGift extends AbstractData{
	
	public GetChristmasGift(int sessionId, int serial) {
		super((byte) 107, (byte) 70, sessionId, serial);
	}
	
	public GetChristmasGift() {
		super((byte) 107, (byte) 70);
	}

}
