/*
 * Requests shared skills as module 21 command 73; it declares no fields, and 0x49 is 73.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 請求共享技能<br/>
 * 模塊：21 命令：73
 */
public class GetSkillList extends AbstractData {

	/**
	 * 模块：21 命令：73
	 */
	public GetSkillList(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x49, sessionId, serial);
	}

	public GetSkillList() {
		super((byte) 0x15, (byte) 0x49);
	}
}
