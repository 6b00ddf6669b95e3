/*
 * Request carrying one target level, which is 0 until setLevel runs and is not range-checked; both
 * constructors pass AbstractData the byte pair 24 and 20.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class MoralityUpLevel extends AbstractData {
	private int	level;									//当前所要升级的等级

	public MoralityUpLevel(int session, int serial) {
		super((byte) 24, (byte) 20, session, serial);
	}

	public MoralityUpLevel() {
		super((byte) 24, (byte) 20);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
