/*
 * Client request, coded 118/7, to move prayer spirits between bags. typeId picks the direction: 1
 * moves from backpack to vehicle bag, and 2 moves from vehicle bag to backpack.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 交换祈灵包裹
 */
public class ChangeBag extends AbstractData {
	
	/**
	 * 1 byte	类型（1、背包变车包 2、车包变背包）
	 */
	private int typeId;
	
	/**
	 * 1 byte	祈灵id
	 */
	private int[] prayIds;
	
	public ChangeBag() {
		super((byte) 118, (byte) 7);
	}

	public ChangeBag(byte sessionId, byte serial) {
		super((byte) 118, (byte) 7, sessionId, serial);
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int[] getPrayIds() {
		return prayIds;
	}

	/**
	 * Keeps the array reference itself; prayIds is null until set.
	 */
	public void setPrayIds(int[] prayIds) {
		this.prayIds = prayIds;
	}

}
