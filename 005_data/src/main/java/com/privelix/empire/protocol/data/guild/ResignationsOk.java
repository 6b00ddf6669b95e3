/*
 * Payload-free message using 32 and 13, the code right after the 12 used by Resignations.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class ResignationsOk extends AbstractData {

	//成功辞去公会
	
	
	public ResignationsOk(int reserved1, int reserved2) {
		super((byte) 32,
				(byte) 13,
				reserved1, reserved2);
	}
	
	public ResignationsOk() {
		super((byte) 32,
				(byte) 13);
	}

}
