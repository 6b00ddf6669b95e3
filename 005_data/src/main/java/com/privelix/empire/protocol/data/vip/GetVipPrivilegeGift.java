/*
 * A request with no fields carrying only the code pair 52 and 0x09. GetVipPrivilegeGiftOk uses
 * 0x0A for its reply.
 */
package com.privelix.empire.protocol.data.vip;

import com.privelix.protocol.data.AbstractData;

/**
 * vip 获取vip券
 * 
 *
 */
public class GetVipPrivilegeGift extends AbstractData {

	public GetVipPrivilegeGift(int sessionId, int serial) {
		super((byte) 52, (byte)0x09, sessionId, serial);
	}

	public GetVipPrivilegeGift() {
		super((byte) 52, (byte)0x09);
	}
}
