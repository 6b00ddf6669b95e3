/*
 * Field-less message using codes 125 and 22; the optional reserved pair is taken as bytes and
 * forwarded.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class CrossUpdateGuildWar extends AbstractData {

	/** 更新赛制 */

	public CrossUpdateGuildWar(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 22, reserved1,
				reserved2);
	}

	public CrossUpdateGuildWar() {
		super((byte) 125,
				(byte) 22);
	}

}
