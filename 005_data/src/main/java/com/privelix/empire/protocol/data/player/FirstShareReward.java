/*
 * Sends reward items as module 21 command 92 in a single string, held unparsed and null until
 * setReward is called.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 输入非空的不是邀请码之后，立即通知客户端奖励<br/>
 * 模塊：21 命令：92
 */
public class FirstShareReward extends AbstractData {

	/**
	 * 模块：21 命令：92
	 */
	public FirstShareReward(int sessionId, int serial) {
		// 0x5c is 92 in hex.
		super((byte) 0x15, (byte) 0x5c, sessionId, serial);
	}

	public FirstShareReward() {
		super((byte) 0x15, (byte) 0x5c);
	}

	// 奖励物品
	private String reward;

	public String getReward() {
		return this.reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}
}
