/*
 * Protocol data object that hands the bytes 23 and 0x12 to AbstractData, built either bare or with
 * an id and state.
 */
package com.privelix.empire.protocol.data.skill;

import com.privelix.protocol.data.AbstractData;

/**
 * description
 * 0x12-
 */
public class SaveSkillSortOk extends AbstractData{
	public SaveSkillSortOk(int id, int state) {
		super((byte)23, (byte)0x12, id, state);
	}

	public SaveSkillSortOk() {
		super((byte)23, (byte)0x12);
	}

}
