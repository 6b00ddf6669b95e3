package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
 * 发送邮件给GM回馈
 */
public class SendMailToGMOk extends AbstractData {

	public SendMailToGMOk(int serverModelId, int methodNo) {
		// The pair (38, 6) identifies this reply. It carries no payload.
		super((byte) 38, (byte) 6, serverModelId, methodNo);
	}

	public SendMailToGMOk() {
		// Keep the same pair as the constructor above.
		super((byte) 38, (byte) 6);
	}

}
