/*
 * Acknowledges sending cards with no fields, under fixed bytes 84 and 19.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class SendCardOK extends AbstractData {

	public SendCardOK(int world, int flow) {
		super((byte) 84, (byte) 19, world, flow);
	}

	public SendCardOK() {
		super((byte) 84, (byte) 19);
	}
	
}
