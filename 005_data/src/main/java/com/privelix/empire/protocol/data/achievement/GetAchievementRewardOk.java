/*
 * Protocol data object pairing a reward string with the same int port field as
 * GetAchievementListOk, under byte pair 88 and 2.
 */
package com.privelix.empire.protocol.data.achievement;

import com.privelix.protocol.data.AbstractData;

public class GetAchievementRewardOk extends AbstractData {
	/**
	 * Stays null until setReward is called; nothing here parses the string.
	 */
	private String reward;
	private int achievementPort;

	public GetAchievementRewardOk(int sessionId, int serial) {
		super((byte) 88, (byte) 2, sessionId, serial);
	}

	public GetAchievementRewardOk() {
		super((byte) 88, (byte) 2);
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public int getAchievementPort() {
		return achievementPort;
	}

	public void setAchievementPort(int achievementPort) {
		this.achievementPort = achievementPort;
	}
}
