/*
 * Request message for the byte pair 21 and 75 carrying two ints, skillId and consumeId.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|75 请求提升技能等级 (0x4b, 75)
 */
public class UpgradeSkill extends AbstractData {
	/**
	 * Both fields default to 0 and accept any int. Nothing in this class checks that they name
	 * real entries.
	 */
	private int skillId;
	private int consumeId;

	public UpgradeSkill(int sessionID, int serial) {
		super((byte) 21, (byte) 75, sessionID, serial);
	}

	public UpgradeSkill() {
		super((byte) 21, (byte) 75);
	}

	public int getSkillId() {
		return skillId;
	}

	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}

	public int getConsumeId() {
		return consumeId;
	}

	public void setConsumeId(int consumeId) {
		this.consumeId = consumeId;
	}

}
