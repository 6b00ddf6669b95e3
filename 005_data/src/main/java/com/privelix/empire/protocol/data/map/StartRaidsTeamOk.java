/*
 * Holds a map id, times, flopRate and five int arrays, under the byte pair 99 and 67 for
 * AbstractData. Each accessor does nothing but read or replace one field.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class StartRaidsTeamOk extends AbstractData {
	private int mapId;
	private int[] rewardNum;
	private int[] rewardId;
	private int[] rewardCount;
	/**
	 * flopId and flopCount form a second id-and-count pair of arrays beside rewardId and
	 * rewardCount, and each of the four is set independently.
	 */
	private int[] flopId;
	private int[] flopCount;
	private int times;
	/**
	 * flopRate is a plain int, and the class gives it no range.
	 */
	private int flopRate;

	public StartRaidsTeamOk(int sessionId, int serial) {
		super((byte) 99, (byte) 67, sessionId, serial);
	}

	public StartRaidsTeamOk() {
		super((byte) 99, (byte) 67);
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int[] getRewardNum() {
		return rewardNum;
	}

	public void setRewardNum(int[] rewardNum) {
		this.rewardNum = rewardNum;
	}

	public int[] getRewardId() {
		return rewardId;
	}

	public void setRewardId(int[] rewardId) {
		this.rewardId = rewardId;
	}

	public int[] getRewardCount() {
		return rewardCount;
	}

	public void setRewardCount(int[] rewardCount) {
		this.rewardCount = rewardCount;
	}

	public int[] getFlopId() {
		return flopId;
	}

	public void setFlopId(int[] flopId) {
		this.flopId = flopId;
	}

	public int[] getFlopCount() {
		return flopCount;
	}

	public void setFlopCount(int[] flopCount) {
		this.flopCount = flopCount;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public int getFlopRate() {
		return flopRate;
	}

	public void setFlopRate(int flopRate) {
		this.flopRate = flopRate;
	}
}
