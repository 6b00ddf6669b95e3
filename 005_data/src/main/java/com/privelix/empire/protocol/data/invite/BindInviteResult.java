/*
 * Carries a single integer status for the bind-invite exchange, tagged 89 and 8, one above
 * BindInvite's second byte of 7.
 */
package com.privelix.empire.protocol.data.invite;

import com.privelix.protocol.data.AbstractData;

/**
 * 绑定邀请码返回
 * 
 */
public class BindInviteResult extends AbstractData {
	/** 结果 **/
	private int status;

	public BindInviteResult(int iSerial, int iNdx) {
		super((byte) 89, (byte) 8, iSerial, iNdx);
	}

	public BindInviteResult() {
		super((byte) 89, (byte) 8);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
