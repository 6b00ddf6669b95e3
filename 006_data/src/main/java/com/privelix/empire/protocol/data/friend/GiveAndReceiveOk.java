/*
 * Carries a receiveId array and a receiveMobility count in an AbstractData subclass built with the
 * byte pair 27 and 24.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * （S->C）赠送体力/领取体力回复
 */
public class GiveAndReceiveOk extends AbstractData {

	private int[] receiveId;						//1 领取id
	private int receiveMobility;					//2 领取数量

	public GiveAndReceiveOk(int id, int sn) {
		super((byte) 27, (byte) 24, id, sn);
	}

	public GiveAndReceiveOk() {
		super((byte) 27, (byte) 24);
	}

	public int[] getReceiveId() {
		return receiveId;
	}

	public void setReceiveId(int[] receiveId) {
		this.receiveId = receiveId;
	}

	/**
	 * Stored on its own. It is not computed from the length or contents of receiveId.
	 */
	public int getReceiveMobility() {
		return receiveMobility;
	}

	public void setReceiveMobility(int receiveMobility) {
		this.receiveMobility = receiveMobility;
	}

}
