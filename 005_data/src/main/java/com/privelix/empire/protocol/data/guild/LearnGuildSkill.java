package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 学习公会技能.
 */
public class LearnGuildSkill extends AbstractData {

	// [int] 技能编号
	private int id;

	public LearnGuildSkill(int sessionId, int serial) {
		// Type 0x20 with subtype 0x2A; the reply is LearnGuildSkillOk (0x2B).
		super((byte) 0x20, (byte) 0x2A, sessionId, serial);
	}

	public LearnGuildSkill() {
		super((byte) 0x20, (byte) 0x2A);
	}

	/**
	 * @return {@link #id}
	 */
	public int getId() {
		return this.id;
	}

	/**
	 * @param id {@link #id}
	 */
	public void setId(int id) {
		// The value is the number of the skill to learn.
		this.id = id;
	}
}
