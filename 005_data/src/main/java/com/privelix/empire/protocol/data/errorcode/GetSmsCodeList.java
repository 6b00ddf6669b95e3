/*
 * Message with no fields of its own: both constructors pass the fixed pair 73 and 12 to
 * AbstractData, one of them also passing session and serial.
 */
package com.privelix.empire.protocol.data.errorcode;

import com.privelix.protocol.data.AbstractData;

/**
 * 拉取短信渠道列表
 *
 */
public class GetSmsCodeList extends AbstractData {

	public GetSmsCodeList(int sessionId, int serial) {
		super((byte) 73, (byte) 12, sessionId,
				serial);
	}

	public GetSmsCodeList() {
		super((byte) 73, (byte) 12);
	}

}
