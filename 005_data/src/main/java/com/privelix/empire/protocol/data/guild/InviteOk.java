/*
 * Empty message with the bytes 0x20 and 0x5d, written in lowercase hex, the same value as 0x5D.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 邀请入会返回
 */
public class InviteOk extends AbstractData {

	public InviteOk(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x5d, sessionId, serial);
	}

	public InviteOk() {
		super((byte) 0x20, (byte) 0x5d);
	}



	
}
