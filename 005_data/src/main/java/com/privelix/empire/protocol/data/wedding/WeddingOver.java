/*
 * Signals that a wedding has ended, with no fields, under fixed bytes 84 and 34.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class WeddingOver extends AbstractData {

	public WeddingOver(int world, int flow) {
		super((byte) 84, (byte) 34, world, flow);
	}
	
	public WeddingOver() {
		super((byte) 84, (byte) 34);
	}
}
