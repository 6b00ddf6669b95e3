/*
 * Has no fields of its own; both constructors hand AbstractData the fixed byte pair (124, 11).
 */
package com.privelix.empire.protocol.data.neighbor;

import com.privelix.protocol.data.AbstractData;

/**
 * 寻找周边NPC
 * 
 */
public class SearchNpcNearBy extends AbstractData {
	
	public SearchNpcNearBy(byte packageMode, byte optCode) {
		super((byte) 124, (byte) 11, packageMode, optCode);
	}
	
	public SearchNpcNearBy() {
		super((byte) 124, (byte) 11);
	}

}
