/*
 * Field-less message using codes 125 and 5, two above the 3 of EntryGuildRoom.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class OutGuildRoom extends AbstractData {

	/** 请求退出团队房间 */

	public OutGuildRoom(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 5, reserved1, reserved2);
	}

	public OutGuildRoom() {
		super((byte) 125,
				(byte) 5);
	}

}
