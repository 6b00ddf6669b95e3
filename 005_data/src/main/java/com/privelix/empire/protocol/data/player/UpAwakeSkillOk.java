/*
 * Reply message for the byte pair 21 and 103 holding a single int skill value, 0 by default and
 * stored by setSkill without checks.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|103 觉醒技能升级返回(0x67,103)
 */
public class UpAwakeSkillOk extends AbstractData {
	private int skill;
    public UpAwakeSkillOk(int sessionID, int serial) {
        super((byte)21, (byte)103, sessionID, serial);
    }

    public UpAwakeSkillOk() {
        super((byte)21, (byte)103);
    }

	public int getSkill() {
		return skill;
	}

	public void setSkill(int skill) {
		this.skill = skill;
	}
}
