/*
 * Payload-free message identified only by the code pair 32 and 38 handed to AbstractData.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class TotemPay extends AbstractData {

	//公会图腾捐助
	
	
	public TotemPay(int reserved1, int reserved2) {
		super((byte) 32,
				(byte) 38,
				reserved1, reserved2);
	}
	
	public TotemPay() {
		super((byte) 32,
				(byte) 38);
	}

}
