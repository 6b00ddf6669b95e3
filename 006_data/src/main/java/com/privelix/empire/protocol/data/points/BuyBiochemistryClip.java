/*
 * A bare request with no fields of its own, marked only by the byte pair 63 and 51 and optional
 * session and request ids.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * <p>
 * Description: 购买生化关卡弹夹
 * </p>
 */
public class BuyBiochemistryClip extends AbstractData {
	public BuyBiochemistryClip(int sessionId, int requestId) {
		super((byte) 63, (byte) 51, sessionId, requestId);
	}

	public BuyBiochemistryClip() {
		super((byte) 63, (byte) 51);
	}
}
