/*
 * Carries one reward-type number under the byte pair 120 and 71; the type defaults to 0 when
 * setItype is never called.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class FirstSelectReward extends AbstractData {

	private int itype;// 领取奖励类型

	public FirstSelectReward(int sessionId, int command) {
		super((byte) 120, (byte) 71, sessionId, command);
	}

	public FirstSelectReward() {
		super((byte) 120, (byte) 71);
	}

	public int getItype() {
		return itype;
	}

	public void setItype(int itype) {
		this.itype = itype;
	}

}
