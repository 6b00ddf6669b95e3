/*
 * Carries a child id, a chosen name, and a sex code stored as a byte. The name is null until
 * setName runs.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class DecideChildSex extends AbstractData {
	private int childId;
	private String name;
	private byte sex;

	public DecideChildSex(int sessionId, int serial) {
		super((byte) 84, (byte) 114, sessionId, serial);
	}

	public DecideChildSex() {
		super((byte) 84, (byte) 114);
	}

	public int getChildId() {
		return childId;
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getSex() {
		return sex;
	}

	/**
	 * Accepts any byte value, since nothing in this class limits sex to particular codes.
	 */
	public void setSex(byte sex) {
		this.sex = sex;
	}
}
