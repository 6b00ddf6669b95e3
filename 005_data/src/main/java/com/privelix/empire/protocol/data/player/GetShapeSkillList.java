/*
 * Requests shapeshift skills as module 21 command 100, with no fields; 0x64 in both constructors
 * is 100.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求变身技能<br/>
 * 模塊：21 命令：100
 */
public class GetShapeSkillList extends AbstractData {

	/**
	 * 模块：21 命令：100
	 */
	public GetShapeSkillList() {
		super((byte) 0x15, (byte) 0x64);
	}

	/**
	 * 模块：21 命令：100
	 */
	public GetShapeSkillList(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x64, sessionId, serial);
	}
}
