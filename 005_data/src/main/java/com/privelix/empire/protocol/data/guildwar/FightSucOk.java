/*
 * Field-less message identified by the codes 125 and 19 passed up to AbstractData.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class FightSucOk extends AbstractData {

	/** 战斗胜利 */

	public FightSucOk(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 19, reserved1, reserved2);
	}

	public FightSucOk() {
		super((byte) 125,
				(byte) 19);
	}
}
