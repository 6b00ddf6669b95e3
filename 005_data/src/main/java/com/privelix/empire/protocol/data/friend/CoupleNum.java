/*
 * A field-less request under 0x1b/0x2c; the next id, 0x2d, belongs to CoupleNumOK.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取恋人好友友好度
 */
public class CoupleNum extends AbstractData {

	public CoupleNum(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x2c, sessionId, serial);
	}

	public CoupleNum() {
		super((byte) 0x1b, (byte) 0x2c);
	}

}
