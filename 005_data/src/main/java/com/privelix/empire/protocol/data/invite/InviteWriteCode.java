/*
 * Sends a single invite code string in writeCode, tagged 89 and 11; the setter stores whatever
 * String it gets, null included.
 */
package com.privelix.empire.protocol.data.invite;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求填写上线邀请码
 * 
 */
public class InviteWriteCode extends AbstractData {

	/** 邀请码 **/
	private String writeCode;

	public InviteWriteCode(int iSerial, int iNdx) {
		super((byte) 89, (byte) 11, iSerial, iNdx);
	}

	public InviteWriteCode() {
		super((byte) 89, (byte) 11);
	}

	public String getWriteCode() {
		return writeCode;
	}

	public void setWriteCode(String writeCode) {
		this.writeCode = writeCode;
	}
}
