/*
 * Client request, coded 118/5, for devouring prayer spirits. The field typeId holds what its
 * comment calls the devouring spirit id, devourId holds the devoured spirit id, and prayIds lists
 * devouring spirit ids.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 吞噬祈灵
 */
public class Devour extends AbstractData {
	
	/**
	 * 1 byte 吞噬祈灵id
	 */
	private int typeId;
	
	/**
	 * 1 byte 被吞噬祈灵id
	 */
	private int devourId;
	
	/**
	 * 吞噬祈灵id
	 */
	private int[] prayIds;
	
	public Devour() {
		super((byte) 118, (byte) 5);
	}

	public Devour(byte sessionId, byte serial) {
		super((byte) 118, (byte) 5, sessionId, serial);
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getDevourId() {
		return devourId;
	}

	public void setDevourId(int devourId) {
		this.devourId = devourId;
	}

	public int[] getPrayIds() {
		return prayIds;
	}

	/**
	 * Stores the given array reference; prayIds is null until this runs.
	 */
	public void setPrayIds(int[] prayIds) {
		this.prayIds = prayIds;
	}

}
