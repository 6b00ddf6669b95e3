/*
 * An empty reply with no fields, marked only by the byte pair 63 and 48 and optional session and
 * request ids.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * <p>
 * Description: 换枪返回
 * </p>
 */
public class ChangeGunOk extends AbstractData {
	public ChangeGunOk(int sessionId, int requestId) {
		super((byte) 63, (byte) 48, sessionId, requestId);
	}

	public ChangeGunOk() {
		super((byte) 63, (byte) 48);
	}
}
