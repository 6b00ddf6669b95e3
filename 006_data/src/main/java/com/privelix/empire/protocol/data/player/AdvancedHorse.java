/*
 * Carries one item id. The superclass gets bytes 21 and 65, and the two-argument constructor also
 * passes command and serialNo.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 进阶坐骑
 *
 */
public class AdvancedHorse extends AbstractData {
	
	/**
	 * Defaults to 0 until setItemId runs.
	 */
	private int itemId;
	
	public AdvancedHorse(int command, int serialNo){
		super((byte) 21, (byte) 65, command, serialNo);
	}
	
	public AdvancedHorse(){
		super((byte) 21, (byte) 65);
	}
	
	
	
	/**
	 * 原碎片id
	 */
	public int getItemId() {
		return itemId;
	}
	
	/**
	 * 原碎片id
	 * @param itemId
	 */
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
}
