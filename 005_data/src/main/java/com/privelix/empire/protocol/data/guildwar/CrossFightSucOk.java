/*
 * Message with codes 125 and 21 carrying two ints that are set independently. Unlike the classes
 * in the guild package, its reserved constructor takes bytes rather than ints.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class CrossFightSucOk extends AbstractData {

	/** 战斗结果赢 */
	private int guildId;
	/**
	 * Defaults to 0 until setIndex is called; no range is checked.
	 */
	private int index;

	public CrossFightSucOk(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 21, reserved1,
				reserved2);
	}

	public CrossFightSucOk() {
		super((byte) 125,
				(byte) 21);
	}

	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

}
