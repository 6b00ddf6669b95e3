/*
 * Request with no fields of its own; only byte codes 21 and 0x23, plus optional channel and
 * serial, reach AbstractData.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetPraiseState extends AbstractData {

	public GetPraiseState(int channel, int serial) {
		super((byte) 21, (byte) 0x23, channel, serial);
	}

	public GetPraiseState() {
		super((byte) 21, (byte) 0x23);
	}

}
