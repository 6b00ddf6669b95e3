/*
 * Holds a section id, a map type, a boxed Byte rewardNum and two reward arrays, with 99 and 57
 * passed to AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class GetSectionRewardOk extends AbstractData {
	private int sectionId;
	private int mapType;
	/**
	 * rewardNum is a boxed Byte, so it starts as null. Assigning getRewardNum() to a byte or int
	 * variable before it is set throws NullPointerException through unboxing, so check for null
	 * first.
	 */
	private Byte rewardNum;
	private int[] rewardId;
	private int[] rewardCount;

	public GetSectionRewardOk(int sessionId, int serial) {
		super((byte) 99, (byte) 57, sessionId, serial);
	}

	public GetSectionRewardOk() {
		super((byte) 99, (byte) 57);
	}

	public int getSectionId() {
		return sectionId;
	}

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}

	public int getMapType() {
		return mapType;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public Byte getRewardNum() {
		return rewardNum;
	}

	public void setRewardNum(Byte rewardNum) {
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
}
