/*
 * Message data tagged with type bytes 0x66 and 0x11 that carries one summon count; both
 * constructors pass the same two type bytes to AbstractData.
 */
package com.privelix.empire.protocol.data.cache;

import com.privelix.protocol.data.AbstractData;

/**
 * 	updateDataOk:(每日更新成功)
 *	0x66,0x11
 *	
 */
public class UpdateDataOk  extends AbstractData {
	
	private int summonNum;					//召唤次数

	public UpdateDataOk() {
		super((byte) 0x66, (byte) 0x11);
	}
	
	public UpdateDataOk(byte sessionId, byte serial) {
		super((byte) 0x66, (byte) 0x11, sessionId, serial);
	}

	public int getSummonNum() {
		return summonNum;
	}

	public void setSummonNum(int summonNum) {
		this.summonNum = summonNum;
	}

}
