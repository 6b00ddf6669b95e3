/*
 * Carries one boolean, isNovice, in an AbstractData subclass built with the byte pair 27 and 7.
 * The flag is false unless set.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * （C->S）请求邀请列表
 */
public class GetInviteList extends AbstractData {
	private boolean isNovice;							//1	只提示新手好友

	public GetInviteList(int id, int sn) {
		super((byte) 27, (byte) 7, id, sn);
	}

	public GetInviteList() {
		super((byte) 27, (byte) 7);
	}

	public boolean getIsNovice() {
		return isNovice;
	}

	public void setIsNovice(boolean isNovice) {
		this.isNovice = isNovice;
	}
}
