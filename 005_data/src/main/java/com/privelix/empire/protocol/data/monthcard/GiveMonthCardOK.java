/*
 * Carries no fields. The byte pair 104 and 4 alone identifies it, with optional session and
 * flowId.
 */
package com.privelix.empire.protocol.data.monthcard;

import com.privelix.protocol.data.AbstractData;

/**
 * 赠送月卡成功消息
 */
public class GiveMonthCardOK extends AbstractData {
	public GiveMonthCardOK(int session, int flowId) {
		super((byte) 104, (byte) 4, session, flowId);
	}

	public GiveMonthCardOK() {
		super((byte) 104, (byte) 4);
	}
}
