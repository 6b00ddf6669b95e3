/*
 * Field-less message whose only content is the fixed pair 24 and 0x19 handed to AbstractData.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取宠物主动技能成长属性
 */
public class GetPetSkillAttribute extends AbstractData {

	public GetPetSkillAttribute(int sn, int qty) {
		super((byte) 24, (byte) 0x19, sn, qty);
	}

	public GetPetSkillAttribute() {
		super((byte) 24, (byte) 0x19);
	}

}
