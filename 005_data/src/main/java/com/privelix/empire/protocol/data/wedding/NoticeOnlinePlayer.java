/*
 * Holds a single marriage type byte for a notice to online players; both constructors pass the
 * fixed bytes 84 and 56.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 婚姻通知在线玩家
 */
public class NoticeOnlinePlayer extends AbstractData {

	private byte marryType;
	
	public NoticeOnlinePlayer(int world, int flow) {
		super((byte) 84, (byte) 56, world, flow);
	}

	public NoticeOnlinePlayer() {
		super((byte) 84, (byte) 56);
	}

	public byte getMarryType() {
		return marryType;
	}

	public void setMarryType(byte marryType) {
		this.marryType = marryType;
	}
}
