/*
 * Request under command 0x56, subtype 0x2b, that adds no fields, so only the command bytes and
 * optional ids separate it.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class GetDonateList extends AbstractData {

	/**
	 * 命令<获取捐献列表>86(0x56) 子类(0x2b):43
	 * 
	 * @param sessionId
	 * @param requestId
	 */
	public GetDonateList(int sessionId, int requestId) {
		super((byte) 0x56, (byte) 0x2b, sessionId, requestId);
	}

	public GetDonateList() {
		super((byte) 0x56, (byte) 0x2b);
	}

}
