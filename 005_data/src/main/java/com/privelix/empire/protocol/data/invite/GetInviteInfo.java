/*
 * Fieldless request tagged 89 and 1; both constructors give the same tag, and one also passes
 * iSerial and iNdx.
 */
package com.privelix.empire.protocol.data.invite;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求邀请码,邀请人数等
 * 
 */
public class GetInviteInfo extends AbstractData {
	public GetInviteInfo(int iSerial, int iNdx) {
		super((byte) 89, (byte) 1, iSerial, iNdx);
	}

	public GetInviteInfo() {
		super((byte) 89, (byte) 1);
	}
}
