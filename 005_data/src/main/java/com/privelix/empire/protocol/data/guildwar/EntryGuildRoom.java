/*
 * Message without fields whose only data is the code pair 125 and 3 given to AbstractData.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class EntryGuildRoom extends AbstractData {

	/** 进入团队房间 */

	public EntryGuildRoom(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 3, reserved1, reserved2);
	}

	public EntryGuildRoom() {
		super((byte) 125,
				(byte) 3);
	}

}
