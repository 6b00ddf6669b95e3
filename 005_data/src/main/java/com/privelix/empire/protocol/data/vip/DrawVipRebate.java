/*
 * Carries one rebateId to claim, sent with the code pair 52 and 0x0D. The id is the same kind of
 * value listed in the rebateId array of GetVipRebateInfoOk.
 */
package com.privelix.empire.protocol.data.vip;

import com.privelix.protocol.data.AbstractData;

public class DrawVipRebate extends AbstractData {
	
	private int rebateId;

	public DrawVipRebate(int sessionId, int serial) {
		super((byte) 52, (byte)0x0D, sessionId, serial);
	}

	public DrawVipRebate() {
		super((byte) 52, (byte)0x0D);
	}

	public int getRebateId() {
		return rebateId;
	}

	public void setRebateId(int rebateId) {
		this.rebateId = rebateId;
	}
}
