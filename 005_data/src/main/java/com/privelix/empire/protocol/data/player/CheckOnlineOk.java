/*
 * Returns online states as module 21 command 91 in two int arrays, player ids and their states,
 * matched by index as the field comment says.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 服务器返回判断指定id是否在线<br/>
 * 模塊：21 命令：91
 */
public class CheckOnlineOk extends AbstractData {

	/**
	 * 模块：21 命令：91
	 */
	public CheckOnlineOk(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x5b, sessionId, serial);
	}

	public CheckOnlineOk() {
		super((byte) 0x15, (byte) 0x5b);
	}

	// 需要判断是否在线的角色id
	private int[] playerId;

	// 顺序对应playerId是否在线
	// 0--不在线
	// 1--客户端的线程在线
	// 2--服务器上队伍中在线
	private int[] online;

	public int[] getPlayerId() {
		return this.playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public int[] getOnline() {
		return this.online;
	}

	/**
	 * Stored by reference with no check that its length equals that of playerId.
	 */
	public void setOnline(int[] online) {
		this.online = online;
	}
}
