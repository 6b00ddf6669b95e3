/*
 * Holds the same two fields as BlackListOperate under the next id, 0x1b/0x2f, so a reply can echo
 * which action hit which player.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 黑名单
 */
public class BlackListOperateOk extends AbstractData {

	/**
	 * Copy both values from the request to keep the pair matched; an unset value stays 0, which is
	 * neither add nor remove.
	 */
	private int actionType;// 操作类型： 0004：添加 0008：移除 若操作为:0004，那么是添加，操作为0008，那么要移除。
	private int targetPlayerId;// 对方玩家ID :若操作为:0004，那么是添加，操作为0008，那么要移除。

	public BlackListOperateOk(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x2f, sessionId, serial);
	}

	public BlackListOperateOk() {
		super((byte) 0x1b, (byte) 0x2f);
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
