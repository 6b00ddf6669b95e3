/*
 * Acknowledges a gift with no fields of its own, under fixed bytes 84 and 50.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class SendGiftOK extends AbstractData {

	public SendGiftOK(int world, int flow) {
		super((byte) 84, (byte) 50, world, flow);
	}
	
	public SendGiftOK() {
		super((byte) 84, (byte) 50);
	}
}
