/*
 * Payload-free message with codes 32 and 39, one above the 38 used by TotemPay.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class TotemPayOk extends AbstractData {

	//图腾捐赠成功
	
	
	public TotemPayOk(int reserved1, int reserved2) {
		super((byte) 32,
				(byte) 39,
				reserved1, reserved2);
	}
	
	public TotemPayOk() {
		super((byte) 32,
				(byte) 39);
	}

}
