/*
 * Message with codes 125 and 26 holding the same single int type field as GuildWarOut.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GuildWarRank extends AbstractData {

	/** 获取某交战房间的排行榜 */
	private int warType;// 交战房间类型

	public GuildWarRank(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 26, reserved1, reserved2);
	}

	public GuildWarRank() {
		super((byte) 125,
				(byte) 26);
	}

	public int getWarType() {
		return warType;
	}

	/**
	 * Stores any int as given; an instance that is never set reports 0.
	 */
	public void setWarType(int warType) {
		this.warType = warType;
	}
	
}
