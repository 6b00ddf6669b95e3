/*
 * Asks, under 0x1b/0x2e, for one player to be added to or removed from the black list, the choice
 * made by actionType.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 黑名单 - 客户端请求操作黑名单
 */
public class BlackListOperate extends AbstractData {

	/**
	 * Compare against 4 for add and 8 for remove; the default 0 is neither, so an unset action
	 * names no operation.
	 */
	private int actionType;// 操作类型： 0004：添加 0008：移除 若操作为:0004，那么是添加，操作为0008，那么要移除。
	private int targetPlayerId;// 对方玩家ID :若操作为:0004，那么是添加，操作为0008，那么要移除。

	public BlackListOperate(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x2e, sessionId, serial);
	}

	public BlackListOperate() {
		super((byte) 0x1b, (byte) 0x2e);
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public int getTargetPlayerId() {
		return targetPlayerId;
	}

	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}

}
