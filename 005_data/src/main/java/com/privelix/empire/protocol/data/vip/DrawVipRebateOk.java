/*
 * A reply with no fields, so it carries only the code pair 52 and 0x0E and any session id and
 * serial.
 */
package com.privelix.empire.protocol.data.vip;

import com.privelix.protocol.data.AbstractData;

/**
 * 领取返利返回值
 * 
 *
 */
public class DrawVipRebateOk extends AbstractData {

	public DrawVipRebateOk(int sessionId, int serial) {
		super((byte) 52, (byte)0x0E, sessionId, serial);
	}

	public DrawVipRebateOk() {
		super((byte) 52, (byte)0x0E);
	}
}
