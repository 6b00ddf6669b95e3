/*
 * Payload-free message whose only content is the code pair 125 and 23 passed to AbstractData.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GuildWarStarOk extends AbstractData {

	/** 开始战斗 */

	public GuildWarStarOk(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 23, reserved1, reserved2);
	}

	public GuildWarStarOk() {
		super((byte) 125,
				(byte) 23);
	}

}
