/*
 * Carries no fields. The byte pair 24 and 26 alone sets it apart, with optional session and
 * flowId.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class XiaoJing extends AbstractData {

	public XiaoJing(int session, int flowId) {
		super((byte) 24, (byte) 26, session, flowId);

	}

	public XiaoJing() {
		super((byte) 24, (byte) 26);

	}
	
}
