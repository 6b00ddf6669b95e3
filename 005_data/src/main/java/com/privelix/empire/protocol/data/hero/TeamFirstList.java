/*
 * Carries no fields of its own; both constructors only set the AbstractData byte pair 120 and 81.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

/**
 * 历届统冠军列表
 */
public class TeamFirstList extends AbstractData {
	public TeamFirstList(int pid, int sn) {
		super((byte) 120, (byte) 81, pid, sn);
	}

	public TeamFirstList() {
		super((byte) 120, (byte) 81);
	}
}
