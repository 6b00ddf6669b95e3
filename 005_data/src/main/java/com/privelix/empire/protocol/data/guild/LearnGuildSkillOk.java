/*
 * Fieldless message with the bytes 0x20 and 0x2B, one above LearnGuildSkill's 0x2A.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 学习公会技能返回信息.
 */
public class LearnGuildSkillOk extends AbstractData {

	public LearnGuildSkillOk(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x2B, sessionId, serial);
	}

	public LearnGuildSkillOk() {
		super((byte) 0x20, (byte) 0x2B);
	}
}
