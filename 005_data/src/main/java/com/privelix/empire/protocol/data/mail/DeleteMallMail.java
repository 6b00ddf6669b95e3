/*
 * Asks to delete one mall mail, identified by the int mailid, under tag 38 and 18; its reply
 * DeleteMallMailOk uses 38 and 19.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
 * 删除商城邮件
 * 
 */
public class DeleteMallMail extends AbstractData {
	// 邮件ID
	private int mailid;

	public DeleteMallMail(int iSerial, int iNdx) {
		super((byte) 38, (byte) 18, iSerial, iNdx);
	}

	public DeleteMallMail() {
		super((byte) 38, (byte) 18);
	}

	public int getMailid() {
		return this.mailid;
	}

	public void setMailid(int iID) {
		this.mailid = iID;
	}
}
