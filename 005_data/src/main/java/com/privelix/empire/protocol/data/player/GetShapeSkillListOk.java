/*
 * Answers the shapeshift skill request as module 21 command 101, giving the skill in use and the
 * list of skills.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求变身技能<br/>
 * 模塊：21 命令：101
 */
public class GetShapeSkillListOk extends AbstractData {

	/**
	 * 模块：21 命令：101
	 */
	public GetShapeSkillListOk() {
		super((byte) 0x15, (byte) 0x65);
	}

	/**
	 * 模块：21 命令：101
	 */
	public GetShapeSkillListOk(int sessionId, int serial) {
		// 0x65 is 101 in hex.
		super((byte) 0x15, (byte) 0x65, sessionId, serial);
	}

	private int useSkill;

	/**
	 * Null until set; nothing checks that useSkill appears in this list.
	 */
	private int[] skillList;

	public int getUseSkill() {
		return this.useSkill;
	}

	public void setUseSkill(int useSkill) {
		this.useSkill = useSkill;
	}

	public int[] getSkillList() {
		return this.skillList;
	}

	public void setSkillList(int[] skillList) {
		this.skillList = skillList;
	}
}
