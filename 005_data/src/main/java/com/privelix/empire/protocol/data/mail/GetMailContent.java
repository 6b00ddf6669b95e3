/*
 * Names one mail by its int id to ask for its content, under tag 38 and 1; the setter's parameter
 * is called mailId but fills id.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求查看邮件 查看某个邮件的详细内容
 * 
 */
public class GetMailContent extends AbstractData {
	/** 邮件id **/
	private int id;

	public GetMailContent(int iSerial, int iNdx) {
		super((byte) 38, (byte) 1, iSerial, iNdx);
	}

	public GetMailContent() {
		super((byte) 38, (byte) 1);
	}

	public int getId() {
		return this.id;
	}

	public void setId(int mailId) {
		this.id = mailId;
	}
}
