/*
 * Carries two int arrays, giveId and receiveId, in an AbstractData subclass built with the byte
 * pair 27 and 23.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * （C->S）赠送体力/领取体力
 */
public class GiveAndReceive extends AbstractData {
	private int[] giveId;							//1	赠送id
	private int[] receiveId;						//2	领取id

	public GiveAndReceive(int id, int sn) {
		super((byte) 27, (byte) 23, id, sn);
	}

	public GiveAndReceive() {
		super((byte) 27, (byte) 23);
	}

	public int[] getGiveId() {
		return giveId;
	}

	/**
	 * Stores the reference as given. Either array may be null or empty, and nothing here checks
	 * for ids that appear in both.
	 */
	public void setGiveId(int[] giveId) {
		this.giveId = giveId;
	}

	public int[] getReceiveId() {
		return receiveId;
	}

	public void setReceiveId(int[] receiveId) {
		this.receiveId = receiveId;
	}

}
