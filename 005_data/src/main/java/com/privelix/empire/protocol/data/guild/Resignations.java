/*
 * Empty-bodied message identified by the pair 32 and 12; when reserved values are given, they are
 * simply forwarded.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class Resignations extends AbstractData {

	//请辞去公会
	
	
	public Resignations(int reserved1, int reserved2) {
		super((byte) 32,
				(byte) 12,
				reserved1, reserved2);
	}
	
	public Resignations() {
		super((byte) 32,
				(byte) 12);
	}

}
