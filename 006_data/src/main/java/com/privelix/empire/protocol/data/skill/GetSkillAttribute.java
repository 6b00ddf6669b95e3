/*
 * Protocol data object that hands the bytes 23 and 0x0D to AbstractData, built either bare or with
 * an id and state.
 */
package com.privelix.empire.protocol.data.skill;

import com.privelix.protocol.data.AbstractData;

/**
 * description 0x0D, 获取技能属性加成
 */
public class GetSkillAttribute extends AbstractData{
	public GetSkillAttribute(int id, int state) {
		super((byte)23, (byte)0x0D, id, state);
	}

	public GetSkillAttribute() {
		super((byte)23, (byte)0x0D);
	}

}
