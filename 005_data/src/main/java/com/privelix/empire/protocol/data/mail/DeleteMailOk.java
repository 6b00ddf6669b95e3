/*
 * Fieldless reply tagged 38 and 6; it has no mail id, so by itself it names no particular mail.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
 * 回复成功删除邮件 邮件被系统删除，领取附件后删除
 * 
 */
public class DeleteMailOk extends AbstractData {
	public DeleteMailOk(int iSerial, int iNdx) {
		super((byte) 38, (byte) 6, iSerial, iNdx);
	}

	public DeleteMailOk() {
		super((byte) 38, (byte) 6);
	}
}
