/*
 * Message with codes 125 and 24 carrying one int type value, which is 0 until set.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GuildWarOut extends AbstractData {

	/** 请求退出某交战房间 */
	private int warType;// 交战房间类型
	
	public GuildWarOut(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 24, reserved1, reserved2);
	}

	public GuildWarOut() {
		super((byte) 125,
				(byte) 24);
	}

	public int getWarType() {
		return warType;
	}

	/**
	 * Any int is accepted; valid types are not checked here.
	 */
	public void setWarType(int warType) {
		this.warType = warType;
	}
	
}
