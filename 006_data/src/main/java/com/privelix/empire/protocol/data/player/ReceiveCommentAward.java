/*
 * Request with no fields, sent under byte codes 21 and 0x27 with optional channel and serial.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class ReceiveCommentAward extends AbstractData {

	public ReceiveCommentAward(int channel, int serial) {
		super((byte) 21, (byte) 0x27, channel, serial);
	}

	public ReceiveCommentAward() {
		super((byte) 21, (byte) 0x27);
	}

}
