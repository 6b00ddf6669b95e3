/*
 * Carries two int arrays of map ids, seizeMapId and nextSeizeMapId, with AbstractData built from
 * 0x63, 0x2c, one past GetLandlordData's 0x2b.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class GetLandlordDataOk extends AbstractData {

	public GetLandlordDataOk(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x2c,sessionId,serial);
	}

	public GetLandlordDataOk() {
		super((byte) 0x63, (byte) 0x2c);
	}

	/** 已经占领的副本 */
	private int[] seizeMapId;
	/** 来抢的副本 */
	private int[] nextSeizeMapId;

	public int[] getSeizeMapId() {
		return seizeMapId;
	}

	/**
	 * Both arrays are stored as given, not copied, and stay null until they are set.
	 */
	public void setSeizeMapId(int[] seizeMapId) {
		this.seizeMapId = seizeMapId;
	}

	public int[] getNextSeizeMapId() {
		return nextSeizeMapId;
	}

	public void setNextSeizeMapId(int[] nextSeizeMapId) {
		this.nextSeizeMapId = nextSeizeMapId;
	}


}
