/*
 * Reply under module 118, command 33, with index and equipId as two arrays and fightNum as one
 * int. Nothing here checks that index and equipId have equal length.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

public class FastEquipOk extends AbstractData {
	private int[] index;
	private int[] equipId;
	private int fightNum;

	public FastEquipOk(int sessionId, int serial) {
		super((byte) 118, (byte) 33, sessionId, serial);
	}

	public FastEquipOk() {
		super((byte) 118, (byte) 33);
	}

	public int[] getIndex() {
		return index;
	}

	public void setIndex(int[] index) {
		this.index = index;
	}

	public int[] getEquipId() {
		return equipId;
	}

	public void setEquipId(int[] equipId) {
		this.equipId = equipId;
	}

	public int getFightNum() {
		return fightNum;
	}

	public void setFightNum(int fightNum) {
		this.fightNum = fightNum;
	}
}
