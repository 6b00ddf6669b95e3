/*
 * A request with no fields under the code pair 52 and 0x07. GetVipPrivilegeInfoOk answers it with
 * code 0x08.
 */
package com.privelix.empire.protocol.data.vip;

import com.privelix.protocol.data.AbstractData;

/**
 * vip 获取vip等级对应的特权描述
 * 
 *
 */
public class GetVipPrivilegeInfo extends AbstractData {

	public GetVipPrivilegeInfo(int sessionId, int serial) {
		super((byte) 52, (byte)0x07, sessionId, serial);
	}

	public GetVipPrivilegeInfo() {
		super((byte) 52, (byte)0x07);
	}
}
