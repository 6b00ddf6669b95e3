/*
 * Requests switching the shapeshift skill as module 21 command 102, carrying the skill id, which
 * starts at 0 until set.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 更换变身技能<br/>
 * 模塊：21 命令：102
 */
public class ChangeShapeSkill extends AbstractData {

	/**
	 * 模块：21 命令：102
	 */
	public ChangeShapeSkill() {
		super((byte) 0x15, (byte) 0x66);
	}

	/**
	 * 模块：21 命令：102
	 */
	public ChangeShapeSkill(int sessionId, int serial) {
		// 0x66 is 102 in hex.
		super((byte) 0x15, (byte) 0x66, sessionId, serial);
	}

	private int skillId;

	public int getSkillId() {
		return this.skillId;
	}

	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}
}
