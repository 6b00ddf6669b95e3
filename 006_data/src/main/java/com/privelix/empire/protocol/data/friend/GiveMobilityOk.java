/*
 * Holds no fields; an instance is only an AbstractData built with the byte pair 27 and 14.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/***
 * （S->C）赠送活力回复
 */
public class GiveMobilityOk extends AbstractData {

	public GiveMobilityOk(int id, int sn) {
		super((byte) 27, (byte) 14, id, sn);
	}

	public GiveMobilityOk() {
		super((byte) 27, (byte) 14);
	}
}
