/*
 * Plain holder that pairs a start time with a cooldown time, both longs, set and read through
 * accessors with no checks.
 */
package com.privelix.empire.world.bean;

/**
 * 时间信息
 *
 */
public class TimeInfo {
	/** 开始时间 */
	private long startTime;
	/** 冷却时间 */
	private long pileTime;

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getPileTime() {
		return pileTime;
	}

	public void setPileTime(long pileTime) {
		this.pileTime = pileTime;
	}

}
