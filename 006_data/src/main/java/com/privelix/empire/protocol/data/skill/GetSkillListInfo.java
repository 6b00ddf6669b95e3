/*
 * Protocol data object that hands the bytes 23 and 0x09 to AbstractData, built either bare or with
 * an id and state.
 */
package com.privelix.empire.protocol.data.skill;

import com.privelix.protocol.data.AbstractData;

/**
 * description 0x09, 获取技能列表
 */
public class GetSkillListInfo extends AbstractData{
	public GetSkillListInfo(int id, int state) {
		super((byte)23, (byte)0x09, id, state);
	}

	public GetSkillListInfo() {
		super((byte)23, (byte)0x09);
	}

}
