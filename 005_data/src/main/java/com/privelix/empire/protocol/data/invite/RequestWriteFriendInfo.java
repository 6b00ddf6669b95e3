/*
 * Fieldless request tagged 89 and 15; its two constructors differ only in also passing iSerial and
 * iNdx to AbstractData.
 */
package com.privelix.empire.protocol.data.invite;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求填写上线信息界面
 * 
 */
public class RequestWriteFriendInfo extends AbstractData {
	public RequestWriteFriendInfo(int iSerial, int iNdx) {
		super((byte) 89, (byte) 15, iSerial, iNdx);
	}

	public RequestWriteFriendInfo() {
		super((byte) 89, (byte) 15);
	}
}
