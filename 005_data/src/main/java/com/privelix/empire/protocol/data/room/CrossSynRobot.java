/*
 * Holds a robot sync request: a level, the number needed, and the nowids array; both constructors
 * give the superclass 60 and 78.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 同步机器人 跨服选人
 */
public class CrossSynRobot extends AbstractData {
	/** 等级 */
	private int level;
	/** 需要数量 */
	private int needSize;

	private int[] nowids;

	public CrossSynRobot(int pvn, int st) {
		super((byte) 60, (byte) 78, pvn, st);
	}

	public CrossSynRobot() {
		super((byte) 60, (byte) 78);

	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getNeedSize() {
		return needSize;
	}

	public void setNeedSize(int needSize) {
		this.needSize = needSize;
	}

	public int[] getNowids() {
		return nowids;
	}

	/**
	 * Kept by reference and null until set; its length is never checked against needSize.
	 */
	public void setNowids(int[] nowids) {
		this.nowids = nowids;
	}

}
