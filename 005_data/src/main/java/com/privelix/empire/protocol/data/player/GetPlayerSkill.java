/*
 * Requests the skill view as module 21 command 76; no fields, so 0x15 and 0x4c alone identify it.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 客戶端請求查看技能<br/>
 * 模塊：21 命令：76
 */
public class GetPlayerSkill extends AbstractData {

	/**
	 * 模块：21 命令：76
	 */
	public GetPlayerSkill(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x4c, sessionId, serial);
	}

	public GetPlayerSkill() {
		super((byte) 0x15, (byte) 0x4c);
	}
}
