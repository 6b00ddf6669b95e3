/*
 * Carries one boolean flag, with AbstractData built from 0x63, 0x16. The flag defaults to false
 * when it is never set.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class CompleteRaidsTower extends AbstractData {

	public CompleteRaidsTower(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x16,sessionId,serial);
	}

	public CompleteRaidsTower() {
		super((byte) 0x63, (byte) 0x16);
	}

	/** 是否是钻石快速扫荡 */
	private boolean isUseDiamond;

	/**
	 * Callers read the flag through getIsUseDiamond; the class has no isX-style accessor.
	 */
	public boolean getIsUseDiamond() {
		return isUseDiamond;
	}

	public void setIsUseDiamond(boolean isUseDiamond) {
		this.isUseDiamond = isUseDiamond;
	}

	

}
