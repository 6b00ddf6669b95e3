/*
 * Message with codes 125 and 28 and one int type field, shaped like GuildWarRank but using a
 * different code.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class MyGuildWarRank extends AbstractData {

	/** 获取排名 */
	private int warType;// 交战房间类型

	public MyGuildWarRank(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 28, reserved1, reserved2);
	}

	public MyGuildWarRank() {
		super((byte) 125,
				(byte) 28);
	}

	public int getWarType() {
		return warType;
	}

	public void setWarType(int warType) {
		this.warType = warType;
	}
	
}
