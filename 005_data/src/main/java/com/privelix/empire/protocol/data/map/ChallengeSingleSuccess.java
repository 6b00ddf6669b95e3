/*
 * Reports a map result as scalar values plus two reward arrays, and is built on AbstractData with
 * the byte pair 99 and 52. The accessors only read and write fields.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class ChallengeSingleSuccess extends AbstractData {
	private int mapId;
	private int passTimes;
	/**
	 * factor is a byte, so setFactor accepts only -128 to 127 unless the caller casts a wider
	 * value down.
	 */
	private byte factor;
	/**
	 * rewardId and rewardCount are separate arrays, and nothing here ties their lengths together.
	 */
	private int[] rewardId;
	private int[] rewardCount;
	private int recordFlag;

	public ChallengeSingleSuccess(int sessionId, int serial) {
		super((byte) 99, (byte) 52, sessionId, serial);
	}

	public ChallengeSingleSuccess() {
		super((byte) 99, (byte) 52);
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getPassTimes() {
		return passTimes;
	}

	public void setPassTimes(int passTimes) {
		this.passTimes = passTimes;
	}

	public byte getFactor() {
		return factor;
	}

	public void setFactor(byte factor) {
		this.factor = factor;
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

	public int getRecordFlag() {
		return recordFlag;
	}

	public void setRecordFlag(int recordFlag) {
		this.recordFlag = recordFlag;
	}
}
