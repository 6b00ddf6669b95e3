/*
 * Requests friend info under module 27 command 23 (0x1b, 0x17), though it sits in the player
 * package; it declares no fields.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 客戶端主動請求朋友信息<br/>
 * 模塊：27 命令：23
 */
public class GetFriendInfoList extends AbstractData {

	/**
	 * 模块：27 命令：23
	 */
	public GetFriendInfoList(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x17, sessionId, serial);
	}

	public GetFriendInfoList() {
		super((byte) 0x1b, (byte) 0x17);
	}
}
