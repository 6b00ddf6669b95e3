/*
 * Payload-free message whose content is only the code pair 32 and 27 passed to AbstractData.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class SendGuildMailOk extends AbstractData {

	//发送公会邮件成功
	

	public SendGuildMailOk(int reserved1, int reserved2) {
		super((byte) 32,
				(byte) 27,
				reserved1, reserved2);
	}
	
	public SendGuildMailOk() {
		super((byte) 32,
				(byte) 27);
	}

}
