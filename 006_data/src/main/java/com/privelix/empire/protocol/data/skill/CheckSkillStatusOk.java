/*
 * Protocol data object for the bytes 23 and 0x10 that also carries one isNew flag alongside what
 * AbstractData holds.
 */
package com.privelix.empire.protocol.data.skill;

import com.privelix.protocol.data.AbstractData;

/**
 * description
 * 0x10-
 */
public class CheckSkillStatusOk extends AbstractData{
	/**
	 * 是否有新
	 */
	private boolean isNew;

	/**
	 * The two constructors without an isNew argument leave the flag at Java's default false until
	 * setIsNew is called.
	 */
	public CheckSkillStatusOk(int id, int state) {
		super((byte)23, (byte)0x10, id, state);
	}

	public CheckSkillStatusOk() {
		super((byte)23, (byte)0x10);
	}

	public CheckSkillStatusOk(int id, int state, boolean isNew) {
		super((byte)23, (byte)0x10, id, state);
		this.isNew = isNew;
	}

	public CheckSkillStatusOk(boolean isNew) {
		super((byte)23, (byte)0x10);
		this.isNew = isNew;
	}

	public boolean getIsNew() {
		return isNew;
	}

	public void setIsNew(boolean isNew) {
		this.isNew = isNew;
	}

}
