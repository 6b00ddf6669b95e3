/*
 * Has no fields; both constructors only hand the fixed byte pair 107 and 71 to AbstractData.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @ClassName GetChristmasGiftOk
 * @Description 领取种树礼包回复
 *   
 */
public class GetChristmasGiftOk extends AbstractData {

	
	public GetChristmasGiftOk(int sessionId, int serial) {
		super((byte) 107, (byte) 71, sessionId, serial);
	}
	
	public GetChristmasGiftOk() {
		super((byte) 107, (byte) 71);
	}

}
