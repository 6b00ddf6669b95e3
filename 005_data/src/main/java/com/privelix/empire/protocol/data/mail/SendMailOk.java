/*
 * Fieldless reply tagged 38 and 4 that carries no mail id or other data.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
 * 回复邮件发送成功
 * 
 */
public class SendMailOk extends AbstractData {
	public SendMailOk(int iSerial, int iNdx) {
		super((byte) 38, (byte) 4, iSerial, iNdx);
	}

	public SendMailOk() {
		super((byte) 38, (byte) 4);
	}
}
