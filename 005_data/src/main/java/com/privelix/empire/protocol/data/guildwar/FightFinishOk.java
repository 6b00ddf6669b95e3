/*
 * Payload-free message using codes 125 and 20; the second constructor adds two reserved bytes.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class FightFinishOk extends AbstractData {

	/** 本场战斗结束 */

	public FightFinishOk(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 20, reserved1, reserved2);
	}

	public FightFinishOk() {
		super((byte) 125,
				(byte) 20);
	}
}
