/*
 * Message with codes 125 and 34 that declares no fields of its own beyond what AbstractData holds.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GetAgent extends AbstractData {

	/** 客户端上传是否全托管 */

	public GetAgent(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 34, reserved1, reserved2);
	}

	public GetAgent() {
		super((byte) 125,
				(byte) 34);
	}

}
