/*
 * Carries a boolean reset flag and an int array of match ids on an AbstractData base given the
 * fixed byte pair 107 and 92. The array is kept by reference, so later changes to the caller's
 * array show through getMatchIds.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 数据同步 
 */
public class CrossSyncQuizData extends AbstractData {

	/** 是否重置  */
	private boolean reset;
	/** 比赛id  */
	private int[] matchIds;

	public CrossSyncQuizData(int sessionId, int serial) {
		super((byte) 107, (byte) 92, sessionId, serial);
	}

	public CrossSyncQuizData() {
		super((byte) 107, (byte) 92);
	}

	public boolean isReset() {
		return reset;
	}

	public void setReset(boolean reset) {
		this.reset = reset;
	}

	public int[] getMatchIds() {
		return matchIds;
	}

	public void setMatchIds(int[] matchIds) {
		this.matchIds = matchIds;
	}

}
