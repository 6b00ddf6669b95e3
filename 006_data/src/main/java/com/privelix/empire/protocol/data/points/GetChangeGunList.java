/*
 * A bare request with no fields, marked by the byte pair 63 and 33 and optional session and
 * request ids.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * <p>
 * Description: 请求关卡内更换枪支列表
 * </p>
 */
public class GetChangeGunList extends AbstractData {
	public GetChangeGunList(int sessionId, int requestId) {
		super((byte) 63, (byte) 33, sessionId, requestId);
	}

	public GetChangeGunList() {
		super((byte) 63, (byte) 33);
	}
}
