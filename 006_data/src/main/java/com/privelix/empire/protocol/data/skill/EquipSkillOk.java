/*
 * Protocol data object that hands the bytes 23 and 0x08 to AbstractData, built either bare or with
 * an id and state.
 */
package com.privelix.empire.protocol.data.skill;

import com.privelix.protocol.data.AbstractData;

/**
 * description
 * 0x08-
 */
public class EquipSkillOk extends AbstractData{
	public EquipSkillOk(int id, int state) {
		super((byte)23, (byte)0x08, id, state);
	}

	public EquipSkillOk() {
		super((byte)23, (byte)0x08);
	}

}
