/*
 * Client request, coded 118/15, for one-click devouring. Its only field, the int typeId, is
 * documented as the devoured spirit id.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 一键吞噬祈灵
 */
public class FastDevour extends AbstractData {
	
	/**
	 * 1 byte 被吞噬祈灵id
	 */
	private int typeId;
	
	public FastDevour() {
		super((byte) 118, (byte) 15);
	}

	public FastDevour(byte sessionId, byte serial) {
		super((byte) 118, (byte) 15, sessionId, serial);
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

}
