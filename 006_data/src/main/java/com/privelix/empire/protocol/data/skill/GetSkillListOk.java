/*
 * Carries the bytes 23 and 0x02 plus learned skill ids, a parallel array of skill JSON strings, a
 * hasData flag and an updateTime string.
 */
package com.privelix.empire.protocol.data.skill;

import com.privelix.protocol.data.AbstractData;

/**
 * description
 * 0x02-
 */
public class GetSkillListOk extends AbstractData{
	/**
	 * 已学技能ID
	 */
	private int[] skillId;
	/**
	 * 技能信息的json数组
	 */
	private String[] skillJson;
	/**
	 * 是否有数据
	 */
	private boolean hasData;
	
	/**
	 * 更新时间
	 */
	private String updateTime;
	
	public GetSkillListOk(int id, int state) {
		super((byte)23, (byte)0x02, id, state);
	}

	public GetSkillListOk() {
		super((byte)23, (byte)0x02);
	}

	public int[] getSkillId() {
		return skillId;
	}

	public void setSkillId(int[] skillId) {
		this.skillId = skillId;
	}

	public String[] getSkillJson() {
		return skillJson;
	}

	public void setSkillJson(String[] skillJson) {
		this.skillJson = skillJson;
	}

	/**
	 * hasData is a plain stored flag, false by default, and it is not derived from whether skillId
	 * or skillJson have been set.
	 */
	public boolean getHasData() {
		return hasData;
	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
