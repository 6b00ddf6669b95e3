/*
 * Reply with no fields, sent under byte codes 21 and 0x28 with optional channel and serial.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class ReceiveCommentAwardOk extends AbstractData {

	public ReceiveCommentAwardOk(int channel, int serial) {
		super((byte) 21, (byte) 0x28, channel, serial);
	}

	public ReceiveCommentAwardOk() {
		super((byte) 21, (byte) 0x28);
	}

}
