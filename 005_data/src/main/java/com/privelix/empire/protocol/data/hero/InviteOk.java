/*
 * Reports a matching outcome code under the byte pair 120 and 63.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class InviteOk extends AbstractData {

	/**
	 * Codes compare two matching deadlines: 2 means enough players at the first; 0 means too few
	 * at the first but enough at the second; 1 means too few at both.
	 */
	private int inviteType;//0：第一个匹配时间到，不够人数，第二个匹配时间到，可以匹配,
	//1：第一个匹配时间到，不够人数，第二个匹配时间到，不够人数,2：第一个匹配时间到，可以匹配。
	
	public InviteOk(int sessionId, int command){
		super((byte) 120, (byte) 63,sessionId,command);
	}

	public InviteOk() {
		super((byte) 120, (byte) 63);
	}

	public int getInviteType() {
		return inviteType;
	}

	public void setInviteType(int inviteType) {
		this.inviteType = inviteType;
	}

	
}
