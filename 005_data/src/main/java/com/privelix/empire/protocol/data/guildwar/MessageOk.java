/*
 * Message with codes 125 and 16 carrying a single String of text; nothing here checks it for null
 * or length.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class MessageOk extends AbstractData {

	//提示信息

	private String mes;// 提示内容

	public MessageOk(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 16, reserved1, reserved2);
	}

	public MessageOk() {
		super((byte) 125,
				(byte) 16);
	}

	public String getMes() {
		return mes;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}
}
