/*
 * Field-less request under command 0x56, subtype 0x3b; the reply SendBroadcastOk uses subtype 0x3c
 * and holds one cool-down value.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class SendBroadcast extends AbstractData {
	/**
	 * 命令<发送战报里面的广播> 86(0x56) 子类(0x3b):59
	 * 
	 * @param sessionId
	 * @param requestId
	 */
	public SendBroadcast(int sessionId, int requestId) {
		super((byte) 0x56, (byte) 0x3b, sessionId, requestId);
	}

	public SendBroadcast() {
		super((byte) 0x56, (byte) 0x3b);
	}
}
