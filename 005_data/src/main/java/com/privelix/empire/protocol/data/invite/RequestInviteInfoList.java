/*
 * Fieldless request tagged 89 and 9, one below InviteInfoListOk's second byte of 10; it carries
 * nothing but its tag.
 */
package com.privelix.empire.protocol.data.invite;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求邀请玩家列表
 * 
 */
public class RequestInviteInfoList extends AbstractData {
	public RequestInviteInfoList(int iSerial, int iNdx) {
		super((byte) 89, (byte) 9, iSerial, iNdx);
	}

	public RequestInviteInfoList() {
		super((byte) 89, (byte) 9);
	}
}
