/*
 * Carries one flag next to the codes 0x40 and 0x16, one above the 0x15 used by CheckDevil.
 */
package com.privelix.empire.protocol.data.devil;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 *         检查魔神任务返回
 * 
 */
public class CheckDevilOk extends AbstractData {
	// 是否新剧情
	private boolean isNew;

	/**
	 * Constructors without an isNew argument leave the flag at Java's default of false; the other
	 * two set it after super runs.
	 */
	public CheckDevilOk(int mainType, int subType) {
		super((byte) 0x40, (byte) 0x16, mainType, subType);
	}

	public CheckDevilOk() {
		super((byte) 0x40, (byte) 0x16);
	}

	public CheckDevilOk(boolean isNew) {
		super((byte) 0x40, (byte) 0x16);
		this.isNew = isNew;
	}

	public CheckDevilOk(int mainType, int subType, boolean isNew) {
		super((byte) 0x40, (byte) 0x16, mainType, subType);
		this.isNew = isNew;
	}

	public boolean getIsNew() {
		return isNew;
	}

	public void setIsNew(boolean isNew) {
		this.isNew = isNew;
	}
}
