/*
 * Protocol data object that hands the bytes 23 and 0x0F to AbstractData, built either bare or with
 * an id and state.
 */
package com.privelix.empire.protocol.data.skill;

import com.privelix.protocol.data.AbstractData;

/**
 * description 0x0F, 检查新
 */
public class CheckSkillStatus extends AbstractData{
	public CheckSkillStatus(int id, int state) {
		super((byte)23, (byte)0x0F, id, state);
	}

	public CheckSkillStatus() {
		super((byte)23, (byte)0x0F);
	}

}
