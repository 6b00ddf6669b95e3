/*
 * Field-less request under command 0x56, subtype 0x15, whose reply class GetTechnologyOk uses the
 * next subtype, 0x16.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class GetTechnology extends AbstractData {
	/**
	 * 命令<获取科技列表> 86(0x56) 子类(0x15):21
	 * 
	 * @param sessionId
	 * @param requestId
	 */
	public GetTechnology(int sessionId, int requestId) {
		super((byte) 0x56, (byte) 0x15, sessionId, requestId);
	}

	public GetTechnology() {
		super((byte) 0x56, (byte) 0x15);
	}
}
