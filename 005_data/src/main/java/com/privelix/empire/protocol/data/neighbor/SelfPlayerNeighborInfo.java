/*
 * Holds no fields; both constructors use the byte pair (124, 9), and the two-argument form also
 * forwards packageMode and optCode.
 */
package com.privelix.empire.protocol.data.neighbor;

import com.privelix.protocol.data.AbstractData;

/**
 * 自己的附近信息
 * 
 */
public class SelfPlayerNeighborInfo extends AbstractData {
	
	public SelfPlayerNeighborInfo(byte packageMode, byte optCode) {
		super((byte) 124, (byte) 9, packageMode, optCode);
	}
	
	public SelfPlayerNeighborInfo() {
		super((byte) 124, (byte) 9);
	}

}
