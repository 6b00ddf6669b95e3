/*
 * Holds one invite code to be bound, sent as an AbstractData message tagged with the fixed byte
 * pair 89 and 7.
 */
package com.privelix.empire.protocol.data.invite;

import com.privelix.protocol.data.AbstractData;

/**
 * 绑定邀请码
 * 
 */
public class BindInvite extends AbstractData {
	/** 邀请码 **/
	private String inviteCode;

	public BindInvite(int iSerial, int iNdx) {
		super((byte) 89, (byte) 7, iSerial, iNdx);
	}

	public BindInvite() {
		super((byte) 89, (byte) 7);
	}

	public String getInviteCode() {
		return this.inviteCode;
	}

	public void setInviteCode(String iCode) {
		this.inviteCode = iCode;
	}
}
