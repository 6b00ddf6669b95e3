/*
 * Request message for VIP privileges; both constructors use codes 52 and 1, and one of them also
 * takes session and sequence IDs.
 */
package com.privelix.empire.protocol.data.vip;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取VIP特权
 */
public class GetVipPreferential extends AbstractData {

	public GetVipPreferential(int sessionId, int sequenceId) {
		super((byte) 52, (byte) 1, sessionId, sequenceId);
	}

	public GetVipPreferential() {
		super((byte) 52, (byte) 1);
	}
}
