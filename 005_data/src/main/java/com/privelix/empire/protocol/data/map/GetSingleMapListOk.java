/*
 * Lists single-player maps as parallel arrays indexed by map position. It also holds three pairs
 * of reward arrays, sectionIdN with rewardNumN for N from 1 to 3, which give up to three count
 * rewards per entry. Both constructors pass 0x63, 0x02, one past GetSingleMapList's 0x01.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取单人副本列表 ok
 */
public class GetSingleMapListOk extends AbstractData {

	public GetSingleMapListOk(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x02, sessionId, serial);
	}

	public GetSingleMapListOk() {
		super((byte) 0x63, (byte) 0x02);
	}

	/** 副本id */
	private int[] mapId;

	/** 通关次数 */
	private int[] passTimes;

	/** 剩余挑战次数 */
	private int[] restTimes;

	/** 通关小节：如果为0表示未通关 */
	private byte[] factor;

	/*******************
	 * 次数奖励 *
	 *******************/
	/** 每一小节的次数奖励id，如果为0表示没有 */
	private int[] sectionId1;
	/** 奖励的领取情况,如果为0表示未达到,1可领取,2已领取 */
	private byte[] rewardNum1;

	/** 每一小节的次数奖励id，如果为0表示没有 */
	private int[] sectionId2;
	/** 奖励的领取情况,如果为0表示未达到,1可领取,2已领取 */
	private byte[] rewardNum2;

	/** 每一小节的次数奖励id，如果为0表示没有 */
	private int[] sectionId3;
	/** 奖励的领取情况,如果为0表示未达到,1可领取,2已领取 */
	private byte[] rewardNum3;

	public int[] getMapId() {
		return mapId;
	}

	/**
	 * mapId[i] gives the map that index i of every other array refers to.
	 */
	public void setMapId(int[] mapId) {
		this.mapId = mapId;
	}

	public int[] getPassTimes() {
		return passTimes;
	}

	public void setPassTimes(int[] passTimes) {
		this.passTimes = passTimes;
	}

	public int[] getRestTimes() {
		return restTimes;
	}

	public void setRestTimes(int[] restTimes) {
		this.restTimes = restTimes;
	}

	public byte[] getFactor() {
		return factor;
	}

	public void setFactor(byte[] factor) {
		this.factor = factor;
	}

	public int[] getSectionId1() {
		return sectionId1;
	}

	/**
	 * Setters store arrays as given, with no copy and no length check, so the caller must set all
	 * ten arrays to the same length.
	 */
	public void setSectionId1(int[] sectionId1) {
		this.sectionId1 = sectionId1;
	}

	public byte[] getRewardNum1() {
		return rewardNum1;
	}

	public void setRewardNum1(byte[] rewardNum1) {
		this.rewardNum1 = rewardNum1;
	}

	public int[] getSectionId2() {
		return sectionId2;
	}

	public void setSectionId2(int[] sectionId2) {
		this.sectionId2 = sectionId2;
	}

	public byte[] getRewardNum2() {
		return rewardNum2;
	}

	public void setRewardNum2(byte[] rewardNum2) {
		this.rewardNum2 = rewardNum2;
	}

	public int[] getSectionId3() {
		return sectionId3;
	}

	public void setSectionId3(int[] sectionId3) {
		this.sectionId3 = sectionId3;
	}

	public byte[] getRewardNum3() {
		return rewardNum3;
	}

	public void setRewardNum3(byte[] rewardNum3) {
		this.rewardNum3 = rewardNum3;
	}

}
