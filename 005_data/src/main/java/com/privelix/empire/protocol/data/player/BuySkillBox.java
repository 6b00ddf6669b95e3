/*
 * Requests buying a skill slot as module 21 command 79, chosen by index.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买技能槽<br/>
 * 模塊：21 命令：79
 */
public class BuySkillBox extends AbstractData {

	/**
	 * 模块：21 命令：79
	 */
	public BuySkillBox(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x4f, sessionId, serial);
	}

	public BuySkillBox() {
		super((byte) 0x15, (byte) 0x4f);
	}

	/**
	 * No range check; the index starts at 0 until set.
	 */
	private int index;

	public int getIndex() {
		return this.index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
