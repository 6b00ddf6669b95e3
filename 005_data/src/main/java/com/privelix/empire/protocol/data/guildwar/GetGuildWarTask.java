/*
 * Field-less message identified by the pair 125 and 12; reserved bytes are forwarded when
 * supplied.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GetGuildWarTask extends AbstractData {

	/** 获取公会的任务 */

	public GetGuildWarTask(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 12, reserved1, reserved2);
	}

	public GetGuildWarTask() {
		super((byte) 125,
				(byte) 12);
	}

}
