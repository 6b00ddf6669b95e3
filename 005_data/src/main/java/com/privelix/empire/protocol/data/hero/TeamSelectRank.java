/*
 * Carries no fields of its own; its constructors only set the AbstractData byte pair 120 and 75.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

/**
 * 统冠选拔结果排行
 */
public class TeamSelectRank extends AbstractData {

	public TeamSelectRank(int pid, int sn) {
		super((byte) 120, (byte) 75, pid, sn);
	}

	public TeamSelectRank() {
		super((byte) 120, (byte) 75);
	}
}
