/*
 * Server reply, coded 118/8, returning the prayer-spirit bag as an int array of spirit ids. The
 * array is held by reference and is null until setPrayIds runs.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回祈灵包裹
 */
public class ChangeBagOk extends AbstractData {
	
	/**
	 * 1 byte	祈灵id
	 */
	private int[] prayIds;
	
	public ChangeBagOk() {
		super((byte) 118, (byte) 8);
	}

	public ChangeBagOk(byte sessionId, byte serial) {
		super((byte) 118, (byte) 8, sessionId, serial);
	}

	public int[] getPrayIds() {
		return prayIds;
	}

	public void setPrayIds(int[] prayIds) {
		this.prayIds = prayIds;
	}

}
