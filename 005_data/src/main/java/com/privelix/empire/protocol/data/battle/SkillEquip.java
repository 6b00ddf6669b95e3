/*
 * Holds four int ids, an int array and a string for an AbstractData message coded 70 and 134.
 * Compared with OtherSkillEquip, it adds uniqueId and drops spotterAngle.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class SkillEquip extends AbstractData {
	private int battleId;
	private int itmeId;
	private int playerId;
	private int[] targetId;
	private String param;
	private int uniqueId;

	public SkillEquip(int sessionId, int serial) {
		// 134 wraps to the byte -122.
		super((byte) 70, (byte) 134, sessionId, serial);
	}

	public SkillEquip() {
		super((byte) 70, (byte) 134);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getItmeId() {
		return itmeId;
	}

	public void setItmeId(int itmeId) {
		this.itmeId = itmeId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int[] getTargetId() {
		return targetId;
	}

	/**
	 * Stores the given array itself, so the caller and this message share it.
	 */
	public void setTargetId(int[] targetId) {
		this.targetId = targetId;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public int getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(int uniqueId) {
		this.uniqueId = uniqueId;
	}
}
