/*
 * Field-less message using codes 125 and 8; the reserved-byte constructor passes both values
 * straight to super.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GuildFightRecord extends AbstractData {

	/** 获取历史战绩 */

	public GuildFightRecord(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 8, reserved1,
				reserved2);
	}

	public GuildFightRecord() {
		super((byte) 125,
				(byte) 8);
	}

}
