/*
 * Message with codes 125 and 10 carrying a single int record id.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GuildFightRecordMes extends AbstractData {

	/** 请求该场战斗信息 */

	private int recordId;

	public GuildFightRecordMes(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 10, reserved1,
				reserved2);
	}

	public GuildFightRecordMes() {
		super((byte) 125,
				(byte) 10);
	}

	public int getRecordId() {
		return recordId;
	}

	/**
	 * No range check; an instance that is never set holds the default 0.
	 */
	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

}
