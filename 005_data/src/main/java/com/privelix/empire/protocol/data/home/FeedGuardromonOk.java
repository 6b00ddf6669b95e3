/*
 * Reply sent when feeding the guardromon finishes. It carries a single int time with no unit fixed
 * here; both constructors pass 26 and 50 to AbstractData.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 喂保镖完成时的数据
 * 
 *
 */
public class FeedGuardromonOk extends AbstractData {

	private int time;//时间
	public FeedGuardromonOk(int sessionId, int serialId) {
		super((byte) 26, (byte) 50, sessionId, serialId);
	}
	public FeedGuardromonOk() {
		super((byte) 26, (byte) 50);
	}

	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}

}
