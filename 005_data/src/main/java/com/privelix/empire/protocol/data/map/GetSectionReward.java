/*
 * Carries three ints that name the reward to claim: a section id, a map type and a reward index.
 * Both constructors pass 0x63, 0x09 to AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class GetSectionReward extends AbstractData {

	public GetSectionReward(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x09,sessionId,serial);
	}

	public GetSectionReward() {
		super((byte) 0x63, (byte) 0x09);
	}

	/** 哪一个小节的次数奖励 */
	private int sectionId;

	/** 地图类型 */
	private int mapType;

	/** 领取第几个奖励0-2 */
	private int rewardIndex;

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

	public int getRewardIndex() {
		return rewardIndex;
	}

	/**
	 * The value is stored as given; nothing here enforces the 0 to 2 range that the field comment
	 * states.
	 */
	public void setRewardIndex(int rewardIndex) {
		this.rewardIndex = rewardIndex;
	}

}
