/*
 * Message with codes 32 and 26 carrying one String.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class SendGuildMail extends AbstractData {

	//请求发送公会邮件
	
	private String content;//内容

	public SendGuildMail(int reserved1, int reserved2) {
		super((byte) 32,
				(byte) 26,
				reserved1, reserved2);
	}
	
	public SendGuildMail() {
		super((byte) 32,
				(byte) 26);
	}

	public String getContent() {
		return content;
	}

	/**
	 * Stores the reference as given; null and empty strings are not rejected here.
	 */
	public void setContent(String content) {
		this.content = content;
	}

}
