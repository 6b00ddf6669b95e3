/*
 * Holds one mobility value, zero until set, for a reply message. Both constructors pass the byte
 * pair 27 and 16 to AbstractData, so change them together.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 赠送活力回馈
 */
public class ReceiveMobilityOk extends AbstractData {
	private int mobility;
	public ReceiveMobilityOk(int serverModelId, int methodNo) {
		super((byte) 27, (byte)16, serverModelId, methodNo);
	}
	
	public ReceiveMobilityOk() {
		super((byte) 27, (byte)16);
	}
	public int getMobility() {
		return mobility;
	}
	public void setMobility(int mobility) {
		this.mobility = mobility;
	}
	
}
