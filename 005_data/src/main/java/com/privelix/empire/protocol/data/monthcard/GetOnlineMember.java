/*
 * Carries no fields. The byte pair 104 and 1 alone identifies it, with optional session and flowId
 * as for the other classes.
 */
package com.privelix.empire.protocol.data.monthcard;

import com.privelix.protocol.data.AbstractData;

/**
 * 通知得到一个在线会员
 */
public class GetOnlineMember extends AbstractData {
	
	public GetOnlineMember(int session, int flowId) {
		super((byte) 104, (byte) 1, session, flowId);
	}

	public GetOnlineMember() {
		super((byte) 104, (byte) 1);
	}
}
