/*
 * Message with no fields of its own, built only from the codes 0x40 and 0x15 plus optional main
 * and sub types.
 */
package com.privelix.empire.protocol.data.devil;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 *         检查魔神任务
 * 
 */
public class CheckDevil extends AbstractData {

	public CheckDevil(int mainType, int subType) {
		super((byte) 0x40, (byte) 0x15, mainType, subType);
	}

	public CheckDevil() {
		super((byte) 0x40, (byte) 0x15);
	}
}
