/*
 * Message tagged with the bytes 1 and 79 that carries four ints: currentCount, maxCount,
 * currentTime and crossStuts, each with a plain getter and setter.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

/**
 * 通知最大玩家数量
 */
public class NotifyMaxPlayer extends AbstractData {

	/**
	 * All four fields default to 0, and no relation between currentCount and maxCount is enforced,
	 * so a current count above the max is stored as given.
	 */
	private int currentCount;
	private int maxCount;
	private int currentTime;
	private int crossStuts;
	
	public NotifyMaxPlayer(int sessionId, int serial) {
		super((byte) 1, (byte) 79, sessionId, serial);
	}

	public NotifyMaxPlayer() {
		super((byte) 1, (byte) 79);
	}

	public int getCurrentCount() {
		return currentCount;
	}

	public void setCurrentCount(int currentCount) {
		this.currentCount = currentCount;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public int getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(int currentTime) {
		this.currentTime = currentTime;
	}

	public int getCrossStuts() {
		return crossStuts;
	}

	public void setCrossStuts(int crossStuts) {
		this.crossStuts = crossStuts;
	}
	
}
