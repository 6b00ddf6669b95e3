/*
 * Acknowledges an engagement removal with no fields of its own, under fixed bytes 84 and 15.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class RemoveEngagementOK extends AbstractData {

	public RemoveEngagementOK(int world, int flow) {
		super((byte) 84, (byte) 15, world, flow);
	}
	
	public RemoveEngagementOK() {
		super((byte) 84, (byte) 15);
	}
}
