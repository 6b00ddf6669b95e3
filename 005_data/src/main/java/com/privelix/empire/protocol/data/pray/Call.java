/*
 * Client request, coded 118/11, to summon a prayer spirit, carrying a request type in the int
 * field typeId.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 祈灵召唤
 */
public class Call extends AbstractData {
	
	/**
	 * 1 byte 请求类型
	 */
	private int typeId;
	
	public Call() {
		super((byte) 118, (byte) 11);
	}

	/**
	 * Passes sessionId and serial on with the 118/11 codes.
	 */
	public Call(byte sessionId, byte serial) {
		super((byte) 118, (byte) 11, sessionId, serial);
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

}
