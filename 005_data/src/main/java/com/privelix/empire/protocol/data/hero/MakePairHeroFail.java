/*
 * Failure reply under the byte pair 120 and 58 carrying the matching time still left, which reads
 * 0 when unset.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class MakePairHeroFail extends AbstractData {

	private int time;//剩余匹配时间
	
	public MakePairHeroFail(int sessionId, int command) {
		super((byte) 120, (byte) 58, sessionId, command);
	}

	public MakePairHeroFail() {
		super((byte) 120, (byte) 58);
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

}
