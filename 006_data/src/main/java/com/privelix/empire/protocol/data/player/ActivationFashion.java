/*
 * Carries one item id. The superclass gets bytes 21 and 57, plus command and serialNo when the
 * two-argument constructor is used.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 激活时装
 *
 */
public class ActivationFashion extends AbstractData {
	
	private int itemId;
	
	public ActivationFashion(int command, int serialNo){
		super((byte) 21, (byte) 57, command, serialNo);
	}
	
	public ActivationFashion(){
		super((byte) 21, (byte) 57);
	}
	
	
	
	/**
	 * 主键itemId
	 */
	public int getItemId() {
		return itemId;
	}
	
	/**
	 * 主键itemId
	 * @param itemId
	 */
	public void setShopItemId(int itemId) {
		// setShopItemId is the only writer of itemId, and getItemId returns what it stored.
		this.itemId = itemId;
	}
}
