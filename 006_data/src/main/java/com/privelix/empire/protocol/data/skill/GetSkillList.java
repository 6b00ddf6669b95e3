/*
 * Protocol data object for the bytes 23 and 0x01 that also carries an updateTime string. Neither
 * constructor sets that string, so it stays null until setUpdateTime is called.
 */
package com.privelix.empire.protocol.data.skill;

import com.privelix.protocol.data.AbstractData;

/**
 * description 0x01, 获取技能列表的包含技能ID的json
 */
public class GetSkillList extends AbstractData{
	/**
	 * 更新时间
	 */
	private String updateTime;
	
	public GetSkillList(int id, int state) {
		super((byte)23, (byte)0x01, id, state);
	}

	public GetSkillList() {
		super((byte)23, (byte)0x01);
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
