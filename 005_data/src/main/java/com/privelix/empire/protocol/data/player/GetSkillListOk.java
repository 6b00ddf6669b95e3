/*
 * Returns item ids and their experience values as module 21 command 74 in two arrays.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 請求共享技能按級別<br/>
 * 模塊：21 命令：74
 */
public class GetSkillListOk extends AbstractData {

	/**
	 * 模块：21 命令：74
	 */
	public GetSkillListOk(int sessionId, int serial) {
		// 0x4a is 74 in hex.
		super((byte) 0x15, (byte) 0x4a, sessionId, serial);
	}

	public GetSkillListOk() {
		super((byte) 0x15, (byte) 0x4a);
	}

	private int[] itemId;

	/**
	 * Kept separate from itemId with no length check between the two arrays.
	 */
	private int[] itemExp;

	public int[] getItemId() {
		return this.itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemExp() {
		return this.itemExp;
	}

	public void setItemExp(int[] itemExp) {
		this.itemExp = itemExp;
	}
}
