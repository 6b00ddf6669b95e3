/*
 * A request with no fields under the code pair 52 and 0x0B. Its reply type, GetVipRebateInfoOk,
 * uses 0x0C.
 */
package com.privelix.empire.protocol.data.vip;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取vip返利（显示）
 * 
 *
 */
public class GetVipRebateInfo extends AbstractData {

	public GetVipRebateInfo(int sessionId, int serial) {
		super((byte) 52, (byte)0x0B, sessionId, serial);
	}

	public GetVipRebateInfo() {
		super((byte) 52, (byte)0x0B);
	}
}
