/*
 * Fieldless request tagged 38 and 7, carrying only its tag and, when given, iSerial and iNdx.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求获取邮件列表 请求邮件头信息
 * 
 */
public class GetMailList extends AbstractData {
	public GetMailList(int iSerial, int iNdx) {
		super((byte) 38, (byte) 7, iSerial, iNdx);
	}

	public GetMailList() {
		super((byte) 38, (byte) 7);
	}
}
