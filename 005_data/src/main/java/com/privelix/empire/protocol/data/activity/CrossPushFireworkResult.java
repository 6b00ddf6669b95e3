/*
 * Carries a result type, target player id, firework type and next-check timestamp on an
 * AbstractData base given the fixed byte pair 107 and 20. Fields start at Java defaults and change
 * only through the setters, so getResultType returns 0 if setResultType never ran.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class CrossPushFireworkResult extends AbstractData{

	/** 结果类型 */
	private byte resultType;
	/** 被推送的玩家Id */
	private int targetPlayerId;
	/** 烟花类型 */
	private byte fireworkType;
	/** 下次检查的时间截 */
	private long nextChecktime;

	public CrossPushFireworkResult(int sessionId, int serial) {
		super((byte) 107, (byte) 20, sessionId, serial);
	}

	public CrossPushFireworkResult() {
		super((byte) 107, (byte) 20);
	}

	public byte getResultType() {
		return resultType;
	}

	public void setResultType(byte resultType) {
		this.resultType = resultType;
	}

	public int getTargetPlayerId() {
		return targetPlayerId;
	}

	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}

	public byte getFireworkType() {
		return fireworkType;
	}

	public void setFireworkType(byte fireworkType) {
		this.fireworkType = fireworkType;
	}

	public long getNextChecktime() {
		return nextChecktime;
	}

	public void setNextChecktime(long nextChecktime) {
		this.nextChecktime = nextChecktime;
	}
}
