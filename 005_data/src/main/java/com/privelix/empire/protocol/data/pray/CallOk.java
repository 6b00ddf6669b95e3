/*
 * Server reply, coded 118/12, to a prayer-spirit summon, carrying the resulting spirit id in
 * prayerId. That id stays 0 until setPrayerId is called.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 祈灵召唤
 */
public class CallOk extends AbstractData {
	
	/**
	 * 祈灵id
	 */
	private int prayerId;
	
	public CallOk() {
		super((byte) 118, (byte) 12);
	}

	public CallOk(byte sessionId, byte serial) {
		super((byte) 118, (byte) 12, sessionId, serial);
	}

	public int getPrayerId() {
		return prayerId;
	}

	public void setPrayerId(int prayerId) {
		this.prayerId = prayerId;
	}

}
