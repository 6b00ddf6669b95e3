/*
 * Holds a single int, periodNum, on an AbstractData built with the byte pair 120 and 83; the
 * two-argument constructor also passes pid and sn.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

/**
 * 本期冠军详情
 */
public class TeamFirstDetail extends AbstractData {
	// 第几届
	private int periodNum;

	public TeamFirstDetail(int pid, int sn) {
		super((byte) 120, (byte) 83, pid, sn);
	}

	public TeamFirstDetail() {
		super((byte) 120, (byte) 83);
	}

	public int getPeriodNum() {
		return periodNum;
	}

	public void setPeriodNum(int periodNum) {
		this.periodNum = periodNum;
	}

}
